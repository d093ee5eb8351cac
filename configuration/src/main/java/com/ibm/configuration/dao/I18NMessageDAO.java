/*
 * Reads and inserts I18N_MESSAGE rows of the schema that dbUser selects. Each call runs in its own
 * transaction through DAOTransaction, which rolls back and rethrows on failure.
 */
package com.ibm.configuration.dao;

import com.ibm.configuration.HibernateConfiguration;
import com.ibm.configuration.hbean.I18NMessage;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class I18NMessageDAO
{
	/**
	 * Returns the messages of one code in one language of the schema.
	 */
	@SuppressWarnings("unchecked")
	public List<I18NMessage> getMessage(String dbUser, long localizationId, long languageId) throws Exception
	{
		return DAOTransaction.run(HibernateConfiguration.getSessionFactory(dbUser), session ->
		{
			Criteria cr = session.createCriteria(I18NMessage.class);
			// Both ids must match, so the list holds one code's messages in one language, and is
			// empty when there are none.
			cr.add(Restrictions.eq("localization", localizationId));
			cr.add(Restrictions.eq("language", languageId));
			return cr.list();
		});
	}

	/**
	 * Inserts one message into the schema.
	 */
	public void insertMessage(String dbUser, I18NMessage message) throws Exception
	{
		// The id comes from the database's identity column, and the value that save returns is not
		// used.
		DAOTransaction.run(HibernateConfiguration.getSessionFactory(dbUser), session -> session.save(message));
	}
}
