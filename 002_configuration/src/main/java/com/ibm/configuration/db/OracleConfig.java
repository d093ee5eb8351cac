package com.ibm.configuration.db;

public class OracleConfig extends DBConfig
{
	public static final String COPYRIGHT		= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;

	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		super.configDBdetails(dbHost, dbPort, dbName, userName, passWord, isSSL, isServiceName);

		dialect = "org.hibernate.dialect.Oracle10gDialect";
		driverClass = "oracle.jdbc.driver.OracleDriver";

		defSchema = "IGA_SERVICE";

		// isServiceName chooses SERVICE_NAME or SID addressing. isSSL switches to a tcps
		// descriptor.
		if (isServiceName)
		{
			if (isSSL)
			{
				dbURL = String.format("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=%1$s)(PORT=%2$s))" + "(CONNECT_DATA=(SERVICE_NAME=%3$s)))", dbHost,
						dbPort, dbName);
			}
			else
			{
				// For example, host "db", port "1521" and name "ORCL" give
				// "jdbc:oracle:thin:@//db:1521/ORCL".
				dbURL = String.format("jdbc:oracle:thin:@//%1$s:%2$s/%3$s", dbHost, dbPort, dbName);
			}
		}
		else
		{
			if (isSSL)
			{
				dbURL = String
						.format("jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=%1$s)(PORT=%2$s))" + "(CONNECT_DATA=(SID=%3$s)))", dbHost, dbPort, dbName);
			}
			else
			{
				// The same inputs in SID form give "jdbc:oracle:thin:@db:1521:ORCL".
				dbURL = String.format("jdbc:oracle:thin:@%1$s:%2$s:%3$s", dbHost, dbPort, dbName);
			}
		}
	}
}
