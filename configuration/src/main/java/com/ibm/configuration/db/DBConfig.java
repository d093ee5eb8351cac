/*
 * Base holder for JDBC connection settings behind IDBConfig. configDBdetails only stores the host,
 * port, database name, credentials and the SSL and service-name flags. driverClass, dbURL, dialect
 * and defSchema stay null here and are protected, so subclasses such as OracleConfig fill them
 * after calling super. The getters return the fields as they stand, so before configDBdetails they
 * return null.
 */
package com.ibm.configuration.db;

public class DBConfig implements IDBConfig
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	private static final long serialVersionUID = 1L;

	protected String driverClass;
	protected String dbURL;
	protected String userName;
	protected String passWord;
	protected String dialect;
	protected String defSchema;
	protected String dbHost;
	protected String dbPort;
	protected String dbName;
	protected boolean isSSL;
	protected boolean isServiceName;

	@Override
	public void configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName)
	{
		this.dbHost = dbHost;
		this.dbPort = dbPort;
		this.dbName = dbName;

		this.userName = userName;
		this.passWord = passWord;
		this.isSSL = isSSL;
		this.isServiceName = isServiceName;
	}

	@Override
	public String getDriverClass()
	{
		return driverClass;
	}

	@Override
	public String getURL()
	{
		return dbURL;
	}

	@Override
	public String getUserName()
	{
		return userName;
	}

	@Override
	public String getPassWord()
	{
		return passWord;
	}

	@Override
	public String getDialect()
	{
		return dialect;
	}

	@Override
	public String getDefSchema()
	{
		return defSchema;
	}
}
