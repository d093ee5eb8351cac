package com.ibm.configuration;

import com.ibm.configuration.SyncReportLabel.SyncReportLabel;
import com.ibm.configuration.db.DBConfigFactory;
import com.ibm.configuration.db.IDBConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is main class of this utility.
 1. The main method call to initialize db configuration data, hibernate configuration and mapping of config properties,
 2. call the requested operation class.
 */
public class IGIDBConfiguration {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
		+ "5725-T18\n" + "(C)Copyright Acme Systems 2014-2021.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	private static final long serialVersionUID = 1L;
	private static Logger logger = LogManager.getLogger(IGIDBConfiguration.class);
	private static String status;

	public static void main(String[] args) {
		try {
			// Logging is set up first so that later failures are logged. Hibernate must be
			// initialized before Global, because Global reads through the DAOs.
			Log4jConfigurer.initialize();
			// Nine positional arguments are required, at the indices in Constants; extra arguments
			// are ignored.
			if (args == null || args.length < 9) {
				throw new Exception("Few runtime arguments missing. Please check the run time argument list");
			}

			// Initialize DB configurations
			IDBConfig dbConfig = initDBConfig(args);

			// Initialize hiberante configuration
			HibernateConfiguration.initialize(dbConfig);

			// Global Initialization
			Global.initialize();

			// The operation name is matched ignoring case. An unrecognised operation does nothing
			// and still reports Success.
			if (Constants.OPERATION_SYNCREPORTLABEL.equalsIgnoreCase(args[Constants.OPERATION])) {
				SyncReportLabel repLabel = new SyncReportLabel();
				repLabel.syncLabel();
			}
			status = "Success";
		} catch (Exception ex) {
			status = "Failed";
			logger.error("Error in DB Configuration", ex);
		}
		// The message always names SyncReportLabel, whatever operation was requested.
		logger.info("Operation SyncReportLabel completed with status: " + status);
		System.out.println("Operation SyncReportLabel completed with status: " + status + ". Please check log file for more information.");
	}

	/**
	 * Init config class based on DB Type.
	 * @param args String array of runtime arguments
	 * @return DBConfig Object
	 * @throws Exception
	 */
	private static IDBConfig initDBConfig(String[] args) throws Exception {
		// Every blank argument is collected before failing, so one message lists them all.
		List<String> missingArgs = new ArrayList<String>();
		String dbType = args[Constants.DB_TYPE];
		checkMissingArgs(dbType, Constants.STR_DB_TYPE, missingArgs);

		String dbHost = args[Constants.DB_HOST];
		checkMissingArgs(dbHost, Constants.STR_DB_HOST, missingArgs);

		String dbPort = args[Constants.DB_PORT];
		checkMissingArgs(dbPort, Constants.STR_DB_PORT, missingArgs);

		String dbName = args[Constants.DB_NAME];
		checkMissingArgs(dbName, Constants.STR_DB_NAME, missingArgs);

		String dbUser = args[Constants.DB_USER];
		checkMissingArgs(dbUser, Constants.STR_DB_USER, missingArgs);

		String dbPass = args[Constants.DB_PASS];
		checkMissingArgs(dbPass, Constants.STR_DB_PASS, missingArgs);

		String sslStr = args[Constants.ISSSL];
		checkMissingArgs(sslStr, Constants.STR_IS_SSL, missingArgs);

		String isSvcNameStr = args[Constants.ISSVCNAME];
		checkMissingArgs(isSvcNameStr, Constants.STR_IS_SERVICE, missingArgs);

		if (!missingArgs.isEmpty()) {
			throw new Exception("Following arguments are null or blank:" + missingArgs);
		}
		IDBConfig dbConfig = DBConfigFactory.getDBConfig(args[Constants.DB_TYPE]);
		// The SSL and service-name flags are true only for "true" or "yes" in any case; any other
		// value means false.
		dbConfig.configDBdetails(dbHost, dbPort, dbName, dbUser, dbPass, Util.getBoolean(sslStr), Util.getBoolean(isSvcNameStr));

		return dbConfig;
	}

	/**
	 * Check argument value is empty or null.
	 * @param argVal
	 * @param argName
	 * @param missingArgs list
	 */
	private static void checkMissingArgs(String argVal, String argName, List<String> missingArgs) {
		if (Util.isStringBlank(argVal)) {
			missingArgs.add(argName);
		}
	}

}
