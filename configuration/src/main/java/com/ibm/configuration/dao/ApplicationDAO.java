/*
 * Reads all APPLICATION rows through the default schema's session factory, in a transaction that
 * DAOTransaction opens and commits.
 */
package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Application;

import java.util.List;

public class ApplicationDAO
{
	/**
	 * Returns every application of the default schema.
	 */
	public List<Application> getApplicationList() throws Exception
	{
		return DAOTransaction.list(HibernateConfiguration.getSessionFactory(), Application.class);
	}
}
