package com.ibm.configuration.db;

public class PostgresConfig extends DBConfig
{
	public static final String COPYRIGHT	= "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long	serialVersionUID	= 1L;

	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		super.configDBdetails(dbHost, dbPort, dbName, userName, passWord, isSSL, isServiceName);

		dialect = "org.hibernate.dialect.PostgreSQLDialect";
		driverClass = "org.postgresql.Driver";
		defSchema = "IGA_SERVICE";

		// isServiceName is ignored. SSL uses the JVM's default SSL factory with sslmode=require.
		if (isSSL)
		{
			dbURL = String.format("jdbc:postgresql://%1$s:%2$s/%3$s?ssl=true" + "&sslfactory=org.postgresql.ssl.DefaultJavaSSLFactory&sslmode=require", dbHost, dbPort, dbName);
		}
		else
		{
			dbURL = String.format("jdbc:postgresql://%1$s:%2$s/%3$s", dbHost, dbPort, dbName);
		}
	}
}
