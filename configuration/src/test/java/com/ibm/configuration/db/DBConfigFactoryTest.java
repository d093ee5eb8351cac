/*
 * Checks that DBConfigFactory maps each type name, including lower-case postgres, to an IDBConfig
 * whose driver, dialect, default schema and URL equal the Constants, for each SSL and service-name
 * combination tried. Expected URLs are the Constants' format strings filled with host, port and
 * database name in that order, and each dialect class must load.
 */
package com.ibm.configuration.db;

import static org.junit.Assert.assertEquals;

import com.ibm.configuration.Constants;

import org.junit.Test;

public class DBConfigFactoryTest
{
	private static void check(String type, boolean isSSL, boolean isServiceName, String driver, String dialect, String schema, String url) throws Exception
	{
		IDBConfig config = DBConfigFactory.getDBConfig(type);
		// The connection values are fixed, and the same host, port and name fill the expected URL
		// format.
		config.configDBdetails("db.example", "1521", "IGIDB", "user", "secret", isSSL, isServiceName);
		assertEquals(driver, config.getDriverClass());
		assertEquals(dialect, config.getDialect());
		assertEquals(schema, config.getDefSchema());
		assertEquals(String.format(url, "db.example", "1521", "IGIDB"), config.getURL());
		assertEquals("user", config.getUserName());
		assertEquals("secret", config.getPassWord());
		// the dialect must be one that Hibernate holds
		Class.forName(dialect);
	}

	@Test
	public void eachDatabaseTypeGivesItsDriverDialectSchemaAndUrl() throws Exception
	{
		String pg = Constants.POSTGRES_JDBC_DRIVER, pgDialect = Constants.POSTGRES_DB_DIALECT, schema = Constants.DEF_SCHEMA_ORCL_PG;
		check("POSTGRES", false, false, pg, pgDialect, schema, Constants.DB_URL_POSTGRES);
		// Lower-case postgres is accepted, and with SSL on the Postgres URL is the SSL one.
		check("postgres", true, true, pg, pgDialect, schema, Constants.DB_URL_POSTGRES_SSL);

		String ora = Constants.ORACLE_JDBC_DRIVER, oraDialect = Constants.ORACLE_DB_DIALECT;
		check("ORACLE", false, false, ora, oraDialect, schema, Constants.DB_URL_ORACLE);
		check("ORACLE", true, false, ora, oraDialect, schema, Constants.DB_URL_ORACLE_SSL);
		check("ORACLE", false, true, ora, oraDialect, schema, Constants.DB_URL_ORACLE_SVCNAME);
		check("ORACLE", true, true, ora, oraDialect, schema, Constants.DB_URL_ORACLE_SVCNAME_SSL);

		String db2 = Constants.DB2_JDBC_DRIVER, db2Dialect = Constants.DB2_DB_DIALECT;
		// DB2 has its own default schema. Here the service-name flag is on, yet the plain DB2 URL
		// is expected.
		check("DB2", false, true, db2, db2Dialect, Constants.DEF_SCHEMA_DB2, Constants.DB_URL_DB2);
		check("DB2", true, false, db2, db2Dialect, Constants.DEF_SCHEMA_DB2, Constants.DB_URL_DB2_SSL);

		// the drivers that a registry serves are on the classpath
		Class.forName(pg);
		Class.forName(ora);
	}
}
