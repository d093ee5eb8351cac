/*
 * Oracle connection settings. After the base class stores the inputs, configDBdetails sets the
 * dialect, driver and default schema from constants. It then picks one of four URL templates by
 * isServiceName and isSSL and fills it with host, port and dbName through String.format.
 */
package com.ibm.configuration.db;

import com.ibm.configuration.Constants;

public class OracleConfig extends DBConfig
{
	public static final String COPYRIGHT		= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;

	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		super.configDBdetails(dbHost, dbPort, dbName, userName, passWord, isSSL, isServiceName);

		dialect = Constants.ORACLE_DB_DIALECT;
		driverClass = Constants.ORACLE_JDBC_DRIVER;

		defSchema = Constants.DEF_SCHEMA_ORCL_PG;

		// For example, isServiceName true and isSSL false select DB_URL_ORACLE_SVCNAME.
		if (isServiceName)
		{
			if (isSSL)
			{
				dbURL = String.format(Constants.DB_URL_ORACLE_SVCNAME_SSL, dbHost, dbPort, dbName);
			}
			else
			{
				dbURL = String.format(Constants.DB_URL_ORACLE_SVCNAME, dbHost, dbPort, dbName);
			}
		}
		else
		{
			if (isSSL)
			{
				dbURL = String.format(Constants.DB_URL_ORACLE_SSL, dbHost, dbPort, dbName);
			}
			else
			{
				dbURL = String.format(Constants.DB_URL_ORACLE, dbHost, dbPort, dbName);
			}
		}
	}
}
