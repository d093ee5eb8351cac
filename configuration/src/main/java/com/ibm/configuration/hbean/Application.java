/*
 * Hibernate maps APPLICATION rows to id and name, which have getters but no setters.
 */
package com.ibm.configuration.hbean;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An application of the default schema.
 */
@Entity
@Table(name = "APPLICATION")
public class Application
{
	@Id
	private long	id;

	private String	name;

	public long getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
