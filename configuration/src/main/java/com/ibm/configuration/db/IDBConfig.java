/*
 * Contract for database connection settings: configDBdetails takes host, port, database,
 * credentials and two flags, and the getters expose the driver, URL, credentials, dialect and
 * default schema.
 */
package com.ibm.configuration.db;

public interface IDBConfig
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5725-T18\n(C)Copyright Sample Vendor 2014-2021.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	void		configDBdetails(String dbHost, String dbPort, String dbName, String userName, String passWord, boolean isSSL, boolean isServiceName);
	
	String		getDriverClass();
	
	String		getURL();
	
	String		getUserName();
	
	String		getPassWord();
	
	String		getDialect();
	
	String		getDefSchema();
}
