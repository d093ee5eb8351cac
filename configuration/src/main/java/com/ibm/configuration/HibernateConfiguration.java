package com.ibm.configuration;

import com.ibm.configuration.db.IDBConfig;
import com.ibm.configuration.hbean.Application;
import com.ibm.configuration.hbean.ConfigProp;
import com.ibm.configuration.hbean.I18NMessage;
import com.ibm.configuration.hbean.Language;
import com.ibm.configuration.hbean.Localization;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * This class is used to configure hibernate. It creates Session Factory.
 */
public class HibernateConfiguration {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
		+ "5725-T18\n" + "(C)Copyright Acme Systems 2014-2021.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	private static final long serialVersionUID = 1L;
    private static Configuration configuration;

    // Maps session factory (account) to its schema name
    private static Map<String, SessionFactory> sessionFactoryMap =
	new HashMap<String, SessionFactory>();
	
	private static final String DEFAULT = "DEFAULT";
	private static Logger logger = LogManager.getLogger(HibernateConfiguration.class);

    /**
     * Initializes configuration properties and generate session factory object.
     * @param dbConfig
     */
    public static void initialize(IDBConfig dbConfig) {

		// Only the first call with a non-null dbConfig does any work; later calls are ignored.
		// With a null dbConfig, configuration stays null, and a named-schema lookup later throws.
		if (configuration == null && dbConfig != null) {
			try {
				logger.info("Hibernate configuration initialization started.");
				// This is assigned before the factory is built. If the build fails, configuration
				// remains non-null and later initialize calls do nothing.
				configuration = new Configuration();
				configuration.setProperty("hibernate.connection.driver_class",
					dbConfig.getDriverClass());
				configuration.setProperty("hibernate.connection.url",
					dbConfig.getURL());
				configuration.setProperty("hibernate.connection.username",
					dbConfig.getUserName());
				configuration.setProperty("hibernate.connection.password",
					dbConfig.getPassWord());
				configuration.setProperty("hibernate.dialect",
					dbConfig.getDialect());
				configuration.setProperty("hibernate.current_session_context_class",
					Constants.THREAD);

				configuration.setProperty("hibernate.hbm2ddl.auto",
					Constants.NONE);

				configuration.setProperty("hibernate.show_sql",
					Constants.FALSE);
				configuration.setProperty("hibernate.default_schema",
					dbConfig.getDefSchema());
				configuration.setProperty(Constants.HIBER_VAL_MODE,
					Constants.NONE);
				configuration.setProperty(Constants.HIBER_VERIFY_CERT,
					Constants.TRUE);
				configuration.setProperty(Constants.HIBER_USE_SSL, Constants.TRUE);

				// Add your mapped classes here :
				setAnnotatedClass(configuration);

				// Create the SessionFactory from Hibernate configuration.
				// This is done once for the default account/schema.
				// For each hb operation, session from a SessionFactory is
				// returned
				sessionFactoryMap.put(DEFAULT, configuration.buildSessionFactory());
				logger.info("Hibernate configuration initialization completed.");
			} catch (Throwable ex) {
				logger.error("Failed to initialize Hibernate configuration.", ex);
				// Failures become an Error, not an Exception, so catch (Exception) blocks in
				// callers do not stop them.
				throw new ExceptionInInitializerError(ex);
			}
		}
    }

    /**
     * Adds imported classes
     * @param configuration
     */
    private static void setAnnotatedClass(Configuration configuration) {
        // Add your mapped classes here :
		configuration.addAnnotatedClass(Application.class);
		configuration.addAnnotatedClass(ConfigProp.class);
		configuration.addAnnotatedClass(Localization.class);
		configuration.addAnnotatedClass(Language.class);
		configuration.addAnnotatedClass(I18NMessage.class);
    }

    /**
     * Returns session factory object for application
     * @throws Exception
     */
    public static SessionFactory getSessionFactory() throws Exception {
		// Returns null rather than throwing if initialize never built the default factory.
		return getSessionFactory(DEFAULT);
    }

    /**
     * Returns session factory object for specific db schema
     * @param dbSchema - String DbSchema
     * @return SessionFactory for the schema
     */
    public static SessionFactory getSessionFactory(String dbSchema) throws Exception {
		// A blank schema falls back to the default factory. A non-blank schema gets its factory
		// built on first request and reused afterwards. A schema literally named DEFAULT gets the
		// default factory.
		if (!Util.isStringBlank(dbSchema)) {
			if (!sessionFactoryMap.containsKey(dbSchema)) {
				createSessionFactory(dbSchema);
			}
		} else {
			dbSchema = DEFAULT;
		}

		return sessionFactoryMap.get(dbSchema);
    }

    /**
     * Creates session factory object for specific db schema
     * @param dbSchema - String dbSchema
     */
    private static void createSessionFactory(String dbSchema) throws Exception {
		if (configuration != null) {
			try {
				// This overwrites the default schema on the one shared configuration, which keeps
				// the last schema requested here.
				configuration.setProperty("hibernate.default_schema", dbSchema);
				sessionFactoryMap.put(dbSchema,
					configuration.buildSessionFactory());
			} catch (Throwable ex) {
				logger.error("Failed to create sessionFactory object.", ex);
				// As in initialize, this surfaces as an Error that catch (Exception) does not
				// stop.
				throw new ExceptionInInitializerError(ex);
			}
		} else {
			throw new Exception("Failed to create sessionFactory object. Hibiernate configuration is not initialized.");
		}
    }
}
