/*
 * Hibernate maps CONFIG_PROPERTY rows: a PROP_KEY and PROP_VALUE for an APPLICATION_ID and a
 * realm. Callers can read only realm and value.
 */
package com.ibm.configuration.hbean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A configuration property of an application, one value a realm.
 */
@Entity
@Table(name = "CONFIG_PROPERTY")
public class ConfigProp
{
	@Id
	private long	id;

	@Column(name = "APPLICATION_ID")
	private long	application;

	@Column(name = "PROP_KEY")
	private String	key;

	private long	realm;

	@Column(name = "PROP_VALUE")
	private String	value;

	public long getRealm()
	{
		return realm;
	}

	public String getValue()
	{
		return value;
	}
}
