package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.Application;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ApplicationDAO
{
	/**
	 * Returns every application of the default schema. On failure the transaction is rolled back
	 * and the exception rethrown, and the session is always closed.
	 */
	@SuppressWarnings("unchecked")
	public List<Application> getApplicationList() throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory().openSession();
		Transaction tx = null;
		List<Application> results = null;

		try
		{
			tx = session.beginTransaction();

			Criteria cr = session.createCriteria(Application.class);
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
