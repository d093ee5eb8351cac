/*
 * Copies report label keys from two resource bundles, one chosen by each language's locale and one
 * common bundle loaded for English, into every schema named in the cross-report application
 * config. Each missing key is stored as a localization code, and each key's text is stored as a
 * message for each language that has no message for it yet. syncLabel walks the schemas and calls
 * syncCodesAndMessages once per language. The first language that passes the checks fills
 * localizationMap, which later languages reuse to look up code ids; newCodes and newMessages count
 * inserts for the schema's log summary.
 */
package com.ibm.configuration.SyncReportLabel;

import com.ibm.configuration.Constants;
import com.ibm.configuration.Global;
import com.ibm.configuration.UTF8ResBundleControl;
import com.ibm.configuration.Util;
import com.ibm.configuration.dao.I18NMessageDAO;
import com.ibm.configuration.dao.LanguageDAO;
import com.ibm.configuration.dao.LocalizationDAO;
import com.ibm.configuration.hbean.I18NMessage;
import com.ibm.configuration.hbean.Language;
import com.ibm.configuration.hbean.Localization;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SyncReportLabel
{
	public static final String	COPYRIGHT						= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID				= 1L;
	private static final String	REPLACE_WITH_HASH				= "ReplaceWithHash.";
	private static final String	HASH							= "#";
	/**
	 * Cached by getCommonResourceBundle and never cleared, so every schema and language reuses the
	 * same common bundle.
	 */
	private ResourceBundle			m_commonResBundle			= null;
	/**
	 * Code to id for the current schema; null means the schema's codes are not loaded yet, which
	 * is what makes syncCodesAndMessages run syncLocalization.
	 */
	private Map<String, Long>	localizationMap				= null;
	private int					newCodes;
	private int					newMessages;
	private static Logger		logger						= LogManager.getLogger(SyncReportLabel.class);

	public void syncLabel() throws Exception
	{
		logger.info("Sync report label operation has been started.");
		// The map's values are the schema names that every DAO call below receives as dbUser.
		Map<Long, String> appConfig = Global.getAppConfig(Constants.APPLICATION_CROSSREPORT);

		if (appConfig != null && !appConfig.isEmpty())
		{
			Iterator<Map.Entry<Long, String>> itr = appConfig.entrySet().iterator();

			while (itr.hasNext())
			{
				Map.Entry<Long, String> entry = itr.next();

				String dbUser = entry.getValue();

				if (!Util.isStringBlank(dbUser))
				{
					logger.info("********************************************************************");
					logger.info("Sync report label operation started for schema: " + dbUser + ".");

					// Code ids belong to one schema, so the map and counters are reset here;
					// otherwise messages for this schema would point at ids from the previous one.
					localizationMap = null;
					newCodes = 0;
					newMessages = 0;

					List<Language> languageList = getLanguages(dbUser); // get Language list

					if (languageList != null && !languageList.isEmpty())
					{
						for (Language language : languageList)
						{
							syncCodesAndMessages(dbUser, language); // insert codes and messages
						}
					}

					logger.info("Sync report label operation completed for schema: " + dbUser + ".");
					logger.info("Newly added codes: " + newCodes);
					logger.info("Newly added messages: " + newMessages);
					logger.info("********************************************************************");
				}
			}
		}

		logger.info("Sync report label operation has been completed.");
	}

	private List<Language> getLanguages(String dbUser) throws Exception
	{
		LanguageDAO langDAO = new LanguageDAO();
		return langDAO.getLanguageList(dbUser);
	}

	private void syncCodesAndMessages(String dbUser, Language langBean) throws Exception
	{
		try
		{
			String language = langBean.getName();

			if (Util.isStringBlank(language))
			{
				return;
			}
			// For example, name "fr" and country "CA" give locale fr_CA, and getBundle then falls
			// back along that locale's chain.
			Locale locale = new Locale(language, langBean.getCountry());
			
			ResourceBundle resource = getResourceBundle(locale);

			// skip languages that fall back to the base bundle, except English
			if (!Util.isStringBlank(resource.getLocale().getLanguage()) || "en".equals(langBean.getName()))
			{
				ResourceBundle commonResource = getCommonResourceBundle();

				// Codes are synced once per schema, on the first language that reaches this point.
				if (localizationMap == null && resource != null && commonResource != null)
				{
					syncLocalization(dbUser, resource, commonResource); // insert codes
				}

				List<I18NMessage> newMessageList = new ArrayList<I18NMessage>();

				if (resource != null)
				{
					createNewMessageList(dbUser, resource, newMessageList, langBean);
				}

				if (commonResource != null)
				{
					createNewMessageList(dbUser, commonResource, newMessageList, langBean);
				}

				if (!newMessageList.isEmpty())
				{
					insertMessages(dbUser, newMessageList);
				}
			}
		}
		catch (Exception ex)
		{
			logger.info(ex);
		}
	}

	private void syncLocalization(String dbUser, ResourceBundle resource, ResourceBundle commonResource) throws Exception
	{
		// Existing codes are loaded before inserting, so only keys not yet in the schema are
		// added.
		localizationMap = new HashMap<String, Long>();

		LocalizationDAO localDAO = new LocalizationDAO();

		List<Localization> localizationList = localDAO.getLocalizationList(dbUser);

		if (localizationList != null)
		{
			for (Localization local : localizationList)
			{
				String code = local.getCode();

				if (!Util.isStringBlank(code))
				{
					localizationMap.put(code, local.getId());
				}
			}
		}

		// The locale bundle is read first and then the common one; a key found in both is inserted
		// once, because each successful insert goes into the map.
		syncLocalization(dbUser, resource);

		syncLocalization(dbUser, commonResource);
	}

	private void syncLocalization(String dbUser, ResourceBundle resource) throws Exception
	{
		Enumeration<String> codes = resource.getKeys();

		while (codes.hasMoreElements())
		{
			String code = codes.nextElement();

			// keys prefixed with "ReplaceWithHash." are stored with a leading "#"
			if (code.startsWith(REPLACE_WITH_HASH))
			{
				code = code.replaceFirst(REPLACE_WITH_HASH, HASH);
			}

			if (!localizationMap.containsKey(code))
			{
				long id = insertLocalization(dbUser, code);

				// insertLocalization returns 0 when the insert fails, so that code stays out of
				// the map and createNewMessageList queues no message for it.
				if (id > 0)
				{
					localizationMap.put(code, id);
				}
			}
		}
	}

	/**
	 * Returns 0 on any exception, and newCodes is counted only when the DAO call does not throw.
	 */
	private long insertLocalization(String dbUser, String code) throws Exception
	{
		long id = 0;

		try
		{
			LocalizationDAO localDAO = new LocalizationDAO();

			Localization local = new Localization();

			local.setCode(code);

			id = localDAO.insertLocalization(dbUser, local);
			newCodes++;
		}
		catch (Exception ex)
		{
			logger.info(ex);
		}

		return id;
	}

	/**
	 * Queues one message per bundle key that has a stored code, is not queued yet and has no
	 * message yet for this language id.
	 */
	private void createNewMessageList(String dbUser, ResourceBundle resource, List<I18NMessage> newMessageList, Language langBean)
			throws Exception
	{
		Enumeration<String> codes = resource.getKeys();

		long language = langBean.getId();

		while (codes.hasMoreElements())
		{
			String code = codes.nextElement();

			String localizationCode = code;
			if (code.startsWith(REPLACE_WITH_HASH))
			{
				localizationCode = code.replaceFirst(REPLACE_WITH_HASH, HASH);
			}

			// The lookup uses the hashed form, because that is how syncLocalization stored the
			// code.
			Long localizationId = localizationMap.get(localizationCode);

			// A key in both bundles is queued once, with the text of the bundle read first.
			boolean queued = false;
			for (I18NMessage queuedMessage : newMessageList)
			{
				// With a key "Title" in both bundles, the second pass finds its id already queued
				// and skips it.
				queued |= Long.valueOf(queuedMessage.getLocalization()).equals(localizationId);
			}

			if (localizationId != null && !queued && !Util.isStringBlank(localizationCode) && !messageExist(dbUser, localizationId, language))
			{
				I18NMessage message = new I18NMessage();
				message.setLanguage(language);
				message.setLocalization(localizationId);
				// The text is read with the original key, since the bundle still holds the
				// "ReplaceWithHash." prefix.
				message.setMessage(resource.getString(code));
				newMessageList.add(message);
			}
		}
	}

	/**
	 * A failed query is logged and treated as no message, so the message is still queued.
	 */
	private boolean messageExist(String dbUser, long localizationId, long langId) throws Exception
	{
		boolean isMessageExist = false;
		I18NMessageDAO i18NDAO = new I18NMessageDAO();
		try
		{
			List<I18NMessage> message = i18NDAO.getMessage(dbUser, localizationId, langId);

			if (message != null && !message.isEmpty())
			{
				isMessageExist = true;
			}
		}
		catch (Exception ex)
		{
			logger.info(ex);
		}

		return isMessageExist;
	}

	private void insertMessages(String dbUser, List<I18NMessage> messageList) throws Exception
	{
		I18NMessageDAO i18NDAO = new I18NMessageDAO();

		// Each message is inserted on its own; a failed insert is logged, not counted, and the
		// rest continue.
		for (I18NMessage message : messageList)
		{
			try
			{
				i18NDAO.insertMessage(dbUser, message);

				newMessages++;
			}
			catch (Exception ex)
			{
				logger.info(ex);
			}
		}
	}

	private ResourceBundle getResourceBundle(Locale locale)
	{

		String bundleName = "com.ibm.configuration.SyncReportLabel.ReportLabel";
		ClassLoader cl = SyncReportLabel.class.getClassLoader();

		// Loads the bundle with UTF8ResBundleControl, and the returned bundle's locale shows which
		// fallback was used.
		return ResourceBundle.getBundle(bundleName, locale, cl, new UTF8ResBundleControl());
	}

	private ResourceBundle getCommonResourceBundle()
	{
		if (m_commonResBundle == null)
		{
			String bundleName = "com.ibm.configuration.SyncReportLabel.CommonReportLabel";
			ClassLoader cl = SyncReportLabel.class.getClassLoader();

			// The common bundle always uses "en", so every language receives the same common
			// texts.
			m_commonResBundle = ResourceBundle.getBundle(bundleName, new Locale("en"), cl, new UTF8ResBundleControl());
		}

		return m_commonResBundle;
	}

}
