package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Language;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class LanguageDAO
{
	/**
	 * Returns the languages of one schema. On failure the transaction is rolled back
	 * and the exception rethrown, and the session is always closed.
	 */
	@SuppressWarnings("unchecked")
	public List<Language> getLanguageList(String dbUser) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory(dbUser).openSession();
		Transaction tx = null;
		List<Language> results = null;

		try
		{
			tx = session.beginTransaction();

			Criteria cr = session.createCriteria(Language.class);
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
}
