package com.ibm.configuration.hbean;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A report label code of a report schema; the database gives its id.
 */
@Entity
@Table(name = "LOCALIZATION")
public class Localization
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long	id;

	private String	code;

	public long getId()
	{
		return id;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
}
