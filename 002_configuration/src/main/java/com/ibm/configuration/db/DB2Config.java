package com.ibm.configuration.db;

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

		dialect = "org.hibernate.dialect.DB2Dialect";
		driverClass = "com.ibm.db2.jcc.DB2Driver";
		defSchema = "IGASERV";

		if (isSSL)
		{
			dbURL = String.format("jdbc:db2://%1$s:%2$s/%3$s:sslConnection=true;", dbHost, dbPort, dbName);
		}
		else
		{
			dbURL = String.format("jdbc:db2://%1$s:%2$s/%3$s", dbHost, dbPort, dbName);
		}
	}
}
