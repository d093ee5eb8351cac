/*
 * Holds the names, URL templates and argument positions shared across the utility. The JDBC URL
 * templates are filled with String.format using positional slots: %1$s is the host, %2$s the port
 * and %3$s the database, SID or service name. The integer constants are indexes into the
 * command-line array read by IGIDBConfiguration, and the STR_ labels name those arguments in its
 * missing-argument error.
 */
package com.ibm.configuration;

/**
 * Contains all Constants used in this application
 */
public class Constants {

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
	    + "5725-T18\n" + "(C)Copyright Acme Systems 2014-2021.\n"
	    + "US Government Users Restricted Rights - Use, duplication or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    public static final long serialVersionUID = 1L;

    // DB Driver Classes
    public static final String POSTGRES_JDBC_DRIVER = "org.postgresql.Driver";
    public static final String ORACLE_JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";
    public static final String DB2_JDBC_DRIVER = "com.ibm.db2.jcc.DB2Driver";

    // DB Dialects Classes
    public static final String POSTGRES_DB_DIALECT = "org.hibernate.dialect.PostgreSQLDialect";
    public static final String ORACLE_DB_DIALECT = "org.hibernate.dialect.Oracle10gDialect";
    public static final String DB2_DB_DIALECT = "org.hibernate.dialect.DB2Dialect";

    /**
     * Oracle and PostgreSQL share one default schema name, while DB2 has its own shorter name.
     */
    public static final String DEF_SCHEMA_ORCL_PG = "IGA_SERVICE";
    public static final String DEF_SCHEMA_DB2 = "IGASERV";

    // DB Types
    public static final String DB_TYPE_POSTGRES = "POSTGRES";
    public static final String DB_TYPE_ORACLE = "ORACLE";
    public static final String DB_TYPE_DB2 = "DB2";
	
	// Application Table Constants
	public static final String APPLICATION_CROSSREPORT = "CROSSREPORT";	

    // DB URL Formats for different DB Servers
    public static final String DB_URL_DB2 =
	"jdbc:db2://%1$s:%2$s/%3$s"; //"jdbc:db2://127.0.0.1:50000/SAMPLE";
    public static final String DB_URL_DB2_SSL =
	"jdbc:db2://%1$s:%2$s/%3$s:sslConnection=true;"; //"jdbc:db2://%1$s:%2$s/%3$s:sslConnection=true;"
    public static final String DB_URL_ORACLE =
	"jdbc:oracle:thin:@%1$s:%2$s:%3$s"; //"jdbc:oracle:thin:@myhost:1521:orcl"
    /**
     * SSL needs a full descriptor with PROTOCOL=tcps, and the third argument fills SID, unlike the
     * service-name variants below.
     */
    public static final String DB_URL_ORACLE_SSL =
	"jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=%1$s)(PORT=%2$s))(CONNECT_DATA=(SID=%3$s)))"; // "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=server name)(PORT=port number))(CONNECT_DATA=(SID=db name)))"
    /**
     * The //host:port/name form puts a service name, not a SID, in the third slot.
     */
    public static final String DB_URL_ORACLE_SVCNAME =
	"jdbc:oracle:thin:@//%1$s:%2$s/%3$s"; //"jdbc:oracle:thin:@//myhost:1521/orcl"
    public static final String DB_URL_ORACLE_SVCNAME_SSL =
	"jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=%1$s)(PORT=%2$s))(CONNECT_DATA=(SERVICE_NAME=%3$s)))"; // //"jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=tcps)(HOST=server name)(PORT=port number))(CONNECT_DATA=(SERVICE_NAME=xe)))"
    public static final String DB_URL_POSTGRES =
	"jdbc:postgresql://%1$s:%2$s/%3$s";
    /**
     * The SSL variant adds query parameters after the database name, so the third argument must
     * not carry its own query string.
     */
    public static final String DB_URL_POSTGRES_SSL =
	"jdbc:postgresql://%1$s:%2$s/%3$s?ssl=true&sslfactory=org.postgresql.ssl.DefaultJavaSSLFactory&sslmode=require"; // jdbc:postgresql://localhost:5433/postgres?ssl=true&sslfactory=org.postgresql.ssl.DefaultJavaSSLFactory&sslmode=require

    // Run Time Arguments Constants
    public static final int OPERATION = 0;
    /**
     * Positions 0 to 8 require at least nine arguments, which main checks before reading any of
     * them.
     */
    public static final int DB_TYPE = 1;
    public static final int DB_HOST = 2;
    public static final int DB_PORT = 3;
    public static final int DB_NAME = 4;
    public static final int DB_USER = 5;
    public static final int DB_PASS = 6;
    /**
     * The values at ISSSL and ISSVCNAME are parsed by Util.getBoolean, so only "true" or "yes" in
     * any case enables them and anything else means false.
     */
    public static final int ISSSL = 7;
    public static final int ISSVCNAME = 8;

    // Run Time Argument Operations
    public static final String OPERATION_SYNCREPORTLABEL = "SyncReportLabel";

    // String Constants
    public static final String STR_DB_TYPE = "DB Type";
    public static final String STR_DB_HOST = "DB Host";
    public static final String STR_DB_PORT = "DB Port";
    public static final String STR_DB_USER = "DB User";
    public static final String STR_DB_PASS = "DB Password";
    public static final String STR_DB_NAME = "DB Name";
    public static final String STR_IS_SERVICE = "Is Service Name";
    public static final String STR_IS_SSL = "Is SSL";

    // Hibernate Constants
    public static final String HIBER_VAL_MODE =
	"javax.persistence.validation.mode";
    /**
     * NONE turns off both hbm2ddl.auto and bean validation, and THREAD is the
     * current_session_context_class.
     */
    public static final String NONE = "none";
    public static final String FALSE = "false";
    public static final String TRUE = "true";
    public static final String THREAD = "thread";

    // Encryption Constants
    public static final String HIBER_VERIFY_CERT =
	"hibernate.connection.verifyServerCertificate";

    /**
     * HibernateConfiguration.initialize sets this and the verify-certificate property to TRUE
     * whatever the Is SSL argument says.
     */
    public static final String HIBER_USE_SSL = "hibernate.connection.useSSL";

    public static final String LOG_PATH =
	"/opt/ibm/identity/logs/IGIDBConfiguration.log";
    public static final String LOG_PATH_GZ =
	"/opt/ibm/identity/logs/IGIDBConfiguration-%i.log.gz";


}
