/*
 * Reads the DBUSER property rows of one application through a Hibernate session opened for each
 * call. A non-positive appId returns null without querying. Otherwise a Criteria query filters
 * ConfigProp by application id and key "DBUSER" inside a transaction. On error, the transaction is
 * rolled back if it was started and the exception is rethrown; the session is closed in every
 * case.
 */
package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.ConfigProp;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

public class ConfigPropDAO
{
	public static final String COPYRIGHT	= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;
	
	@SuppressWarnings("unchecked")
	public List<ConfigProp> getConfigPropertyList(long appId) throws Exception
	{
		Session session = HibernateConfiguration.getSessionFactory().openSession();
		Transaction tx = null;
		List<ConfigProp> results = null;
		
		try
		{
			if (appId > 0)
			{
				tx = session.beginTransaction();
				
				Criteria cr = session.createCriteria(ConfigProp.class);
				cr.add(Restrictions.eq("application", appId));
				cr.add(Restrictions.eq("key", "DBUSER"));
				results = cr.list();
				
				tx.commit();
			}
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
