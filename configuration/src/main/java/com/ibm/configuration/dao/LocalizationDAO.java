package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Localization;

import java.util.List;

public class LocalizationDAO
{
	/**
	 * Returns the report label codes of one schema.
	 */
	public List<Localization> getLocalizationList(String dbUser) throws Exception
	{
		return DAOTransaction.list(HibernateConfiguration.getSessionFactory(dbUser), Localization.class);
	}

	/**
	 * Inserts one code into the schema and returns the id the database gave it.
	 */
	public long insertLocalization(String dbUser, Localization localization) throws Exception
	{
		DAOTransaction.run(HibernateConfiguration.getSessionFactory(dbUser), session -> session.save(localization));

		return localization.getId();
	}
}
