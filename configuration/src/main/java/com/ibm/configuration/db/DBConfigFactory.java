/*
 * Chooses an IDBConfig implementation by database type, compared without case against the DB2,
 * Oracle and Postgres constants. Any other value, including null, throws an Exception. The
 * returned object has no connection details until configDBdetails is called.
 */
package com.ibm.configuration.db;

import com.ibm.configuration.Constants;

public class DBConfigFactory
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long serialVersionUID = 1L;

	public static IDBConfig getDBConfig(String dbType) throws Exception
	{
		if (Constants.DB_TYPE_DB2.equalsIgnoreCase(dbType))
		{
			return new DB2Config();
		}
		else if (Constants.DB_TYPE_ORACLE.equalsIgnoreCase(dbType))
		{
			return new OracleConfig();
		}
		else if (Constants.DB_TYPE_POSTGRES.equalsIgnoreCase(dbType))
		{
			return new PostgresConfig();
		}
		else
		{
			throw new Exception("DB Type is no supported.");
		}
	}
}
