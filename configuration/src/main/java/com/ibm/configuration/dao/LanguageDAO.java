/*
 * Lists every LANGUAGE row of the schema that dbUser selects, in a transaction of its own through
 * DAOTransaction.
 */
package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Language;

import java.util.List;

public class LanguageDAO
{
	/**
	 * Returns the languages of one schema.
	 */
	public List<Language> getLanguageList(String dbUser) throws Exception
	{
		return DAOTransaction.list(HibernateConfiguration.getSessionFactory(dbUser), Language.class);
	}
}
