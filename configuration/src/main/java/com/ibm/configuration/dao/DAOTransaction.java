package com.ibm.configuration.dao;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Runs one piece of DAO work in a session and transaction of its own, as ConfigPropDAO does: on
 * failure the transaction is rolled back and the exception rethrown, and the session is always
 * closed.
 */
class DAOTransaction
{
	interface Work<T>
	{
		T run(Session session) throws Exception;
	}

	static <T> T run(SessionFactory sessionFactory, Work<T> work) throws Exception
	{
		Session session = sessionFactory.openSession();
		Transaction tx = null;

		try
		{
			tx = session.beginTransaction();

			T result = work.run(session);

			tx.commit();
			return result;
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

	/** Returns every row of one entity. */
	@SuppressWarnings("unchecked")
	static <T> List<T> list(SessionFactory sessionFactory, Class<T> entity) throws Exception
	{
		return run(sessionFactory, session -> session.createCriteria(entity).list());
	}
}
