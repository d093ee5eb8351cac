package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Localization;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class LocalizationDAO
{
	/**
	 * Returns the report label codes of one schema. On failure the transaction is rolled back and
	 * the exception rethrown, and the session is always closed.
	 */
	@SuppressWarnings("unchecked")
	public List<Localization> getLocalizationList(String dbUser) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory(dbUser).openSession();
		Transaction tx = null;
		List<Localization> results = null;

		try
		{
			tx = session.beginTransaction();

			Criteria cr = session.createCriteria(Localization.class);
			results = cr.list();

			tx.commit();
		}
		catch (Exception ex)
		{
			if (tx != null)
			{
				tx.rollback();
			}

			throw ex;
		}
		finally
		{
			session.close();
		}

		return results;
	}

	/**
	 * Inserts one code into the schema and returns the id the database gave it.
	 */
	public long insertLocalization(String dbUser, Localization localization) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory(dbUser).openSession();
		Transaction tx = null;

		try
		{
			tx = session.beginTransaction();

			session.save(localization);

			tx.commit();
		}
		catch (Exception ex)
		{
			if (tx != null)
			{
				tx.rollback();
			}

			throw ex;
		}
		finally
		{
			session.close();
		}

		return localization.getId();
	}
}
