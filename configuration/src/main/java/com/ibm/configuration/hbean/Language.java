package com.ibm.configuration.hbean;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A language of a report schema: its language and country codes.
 */
@Entity
@Table(name = "LANGUAGE")
public class Language
{
	@Id
	private long	id;

	private String	name;

	private String	country;

	public long getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getCountry()
	{
		return country;
	}
}
