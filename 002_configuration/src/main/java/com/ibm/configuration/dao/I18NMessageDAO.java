package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.I18NMessage;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class I18NMessageDAO
{
	/**
	 * Returns the messages of one code in one language of the schema. On failure the transaction
	 * is rolled back and the exception rethrown, and the session is always closed.
	 */
	@SuppressWarnings("unchecked")
	public List<I18NMessage> getMessage(String dbUser, long localizationId, long languageId) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory(dbUser).openSession();
		Transaction tx = null;
		List<I18NMessage> results = null;

		try
		{
			tx = session.beginTransaction();

			Criteria cr = session.createCriteria(I18NMessage.class);
			cr.add(Restrictions.eq("localization", localizationId));
			cr.add(Restrictions.eq("language", languageId));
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
	 * Inserts one message into the schema.
	 */
	public void insertMessage(String dbUser, I18NMessage message) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory(dbUser).openSession();
		Transaction tx = null;

		try
		{
			tx = session.beginTransaction();

			session.save(message);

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
	}
}
