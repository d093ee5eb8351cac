/*
 * Adds the DB2 dialect, driver, default schema and JDBC URL on top of the raw connection inputs
 * that DBConfig stores; DBConfigFactory returns this class for the DB2 type name.
 */
package com.ibm.configuration.db;

import com.ibm.configuration.Constants;

public class DB2Config extends DBConfig
{
	public static final String COPYRIGHT	= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;

	/**
	 * Stores the raw inputs first, then derives the DB2 settings. isServiceName has no effect
	 * here.
	 */
	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		super.configDBdetails(dbHost, dbPort, dbName, userName, passWord, isSSL, isServiceName);

		// These three fields are assigned after the super call, so they replace any value the base
		// class may have given them.
		dialect = Constants.DB2_DB_DIALECT;
		driverClass = Constants.DB2_JDBC_DRIVER;
		defSchema = Constants.DEF_SCHEMA_DB2;

		// Both URL templates take host, port and database name in that order, so SSL changes only
		// which template is used.
		if (isSSL)
		{
			dbURL = String.format(Constants.DB_URL_DB2_SSL, dbHost, dbPort, dbName);
		}
		else
		{
			dbURL = String.format(Constants.DB_URL_DB2, dbHost, dbPort, dbName);
		}
	}
}
