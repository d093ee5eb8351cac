/*
 * Adds the PostgreSQL dialect, driver, default schema and JDBC URL after DBConfig stores the raw
 * connection inputs; DBConfigFactory returns this class for the Postgres type name, and it shares
 * its default schema constant with the Oracle configuration.
 */
package com.ibm.configuration.db;

import com.ibm.configuration.Constants;

public class PostgresConfig extends DBConfig
{
	public static final String COPYRIGHT	= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;

	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		super.configDBdetails(dbHost, dbPort, dbName, userName, passWord, isSSL, isServiceName);

		// Assigned after the super call, so these values replace whatever the base class holds in
		// the same fields.
		dialect = Constants.POSTGRES_DB_DIALECT;
		driverClass = Constants.POSTGRES_JDBC_DRIVER;
		defSchema = Constants.DEF_SCHEMA_ORCL_PG;

		// isServiceName is ignored. SSL uses the JVM's default SSL factory with sslmode=require.
		if (isSSL)
		{
			dbURL = String.format(Constants.DB_URL_POSTGRES_SSL, dbHost, dbPort, dbName);
		}
		else
		{
			// Without SSL, the plain template is filled with the same three arguments: host, port
			// and database name, in that order.
			dbURL = String.format(Constants.DB_URL_POSTGRES, dbHost, dbPort, dbName);
		}
	}
}
