/*
 * Tests IGIDBConfiguration.main from end to end, with one success path against a live PostgreSQL
 * database and three argument errors. The run helper swaps System.out for a buffer and reads the
 * log file from the size it had before the call, so each result holds only that call's output. The
 * sync test rebuilds IGA_SERVICE and two report schemas from the SQL scripts, then runs the
 * command twice and checks both schemas after each run.
 */
package com.ibm.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs the utility as its command line does. The SyncReportLabel test needs the PostgreSQL
 * database igidb, owned by the role igidb (password igidb), on localhost:5432, as .ci/run makes it.
 */
public class IGIDBConfigurationTest
{
	/**
	 * The report schemas the test creates. Each one becomes CROSSREPORT's DBUSER value for realm
	 * index + 1.
	 */
	private static final String[]	SCHEMAS	= { "REPORT1", "REPORT2" };

	/** Runs main and returns what it printed and what it logged. */
	private static String[] run(String... args) throws Exception
	{
		Path log = Paths.get(Constants.LOG_PATH);
		// The offset is 0 when no log exists yet, so the first run returns the whole file.
		long logged = Files.exists(log) ? Files.size(log) : 0;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			IGIDBConfiguration.main(args);
		}
		finally
		{
			// Restoring stdout in finally means a failing main cannot leave later output going
			// into the buffer.
			System.setOut(out);
		}
		byte[] all = Files.readAllBytes(log);
		// Element 0 is the printed text. Element 1 decodes only the log bytes appended after the
		// saved offset.
		return new String[] { printed.toString("UTF-8"), new String(all, (int) logged, all.length - (int) logged, StandardCharsets.UTF_8) };
	}

	private static List<String> query(Connection db, String sql, Object... params) throws Exception
	{
		List<String> rows = new ArrayList<String>();
		try (PreparedStatement statement = db.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
			{
				// JDBC parameter indexes start at 1, hence i + 1.
				statement.setObject(i + 1, params[i]);
			}
			ResultSet result = statement.executeQuery();
			while (result.next())
			{
				// Only the first column of each row is collected.
				rows.add(result.getString(1));
			}
		}
		return rows;
	}

	private static void update(Connection db, String sql, Object... params) throws Exception
	{
		try (PreparedStatement statement = db.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
			{
				statement.setObject(i + 1, params[i]);
			}
			statement.executeUpdate();
		}
	}

	@Test
	public void syncReportLabelCopiesMissingCodesAndMessagesIntoEveryListedSchema() throws Exception
	{
		try (Connection db = DriverManager.getConnection("jdbc:postgresql://localhost:5432/igidb", "igidb", "igidb"); Statement ddl = db.createStatement())
		{
			ddl.execute("DROP SCHEMA IF EXISTS IGA_SERVICE, REPORT1, REPORT2 CASCADE");
			ddl.execute(new String(Files.readAllBytes(Paths.get("db/postgresql/iga_service.sql")), StandardCharsets.UTF_8));
			update(db, "INSERT INTO IGA_SERVICE.APPLICATION (ID, NAME) VALUES (?, ?)", 1, "CROSSREPORT");
			// A second application with a DBUSER of its own sits beside CROSSREPORT, and its
			// schema OTHER is never created.
			update(db, "INSERT INTO IGA_SERVICE.APPLICATION (ID, NAME) VALUES (?, ?)", 2, "OTHER");
			update(db, "INSERT INTO IGA_SERVICE.CONFIG_PROPERTY (APPLICATION_ID, PROP_KEY, REALM, PROP_VALUE) VALUES (?, ?, ?, ?)", 2, "DBUSER", 1, "OTHER");
			for (int i = 0; i < SCHEMAS.length; i++)
			{
				// The search_path makes the unqualified tables of report_schema.sql land in the
				// new schema. It is reset before the inserts, which name their schema explicitly.
				ddl.execute("CREATE SCHEMA " + SCHEMAS[i] + "; SET search_path TO " + SCHEMAS[i]);
				ddl.execute(new String(Files.readAllBytes(Paths.get("db/postgresql/report_schema.sql")), StandardCharsets.UTF_8));
				ddl.execute("RESET search_path");
				// Realm i + 1 gives REPORT1 realm 1 and REPORT2 realm 2 under application 1.
				update(db, "INSERT INTO IGA_SERVICE.CONFIG_PROPERTY (APPLICATION_ID, PROP_KEY, REALM, PROP_VALUE) VALUES (?, ?, ?, ?)", 1, "DBUSER", i + 1, SCHEMAS[i]);
				for (String language : new String[] { "en", "fr", "de" })
				{
					// Each schema gets three languages, with the country set to the upper-cased
					// name, so fr gets FR.
					update(db, "INSERT INTO " + SCHEMAS[i] + ".LANGUAGE (NAME, COUNTRY) VALUES (?, ?)", language, language.toUpperCase());
				}
			}

			String[] args = { "SyncReportLabel", "POSTGRES", "localhost", "5432", "igidb", "igidb", "igidb", "false", "false" };
			// The same lists are expected after both runs, so a repeated sync must add no
			// duplicate codes or messages.
			for (int run = 0; run < 2; run++)
			{
				assertTrue(run(args)[0].contains("completed with status: Success"));
				for (String schema : SCHEMAS)
				{
					String messages = "SELECT M.MESSAGE FROM " + schema + ".I18N_MESSAGE M JOIN " + schema + ".LOCALIZATION C ON C.ID = M.LOCALIZATION_ID JOIN " + schema
							+ ".LANGUAGE L ON L.ID = M.LANGUAGE_ID WHERE L.NAME = ? ORDER BY C.CODE";
					// The seven codes are sorted by CODE, so the two # entries come first.
					assertEquals(Arrays.asList("#of", "#total", "common.noData", "common.page", "report.generatedOn", "report.title", "report.user"),
							query(db, "SELECT CODE FROM " + schema + ".LOCALIZATION ORDER BY CODE"));
					// Messages are ordered by code, so each list lines up with the seven codes
					// above.
					assertEquals(Arrays.asList("of", "Total", "No data", "Page", "Generated on", "Access Report", "User"), query(db, messages, "en"));
					assertEquals(Arrays.asList("of", "Total", "No data", "Page", "Généré le", "Rapport d'accès", "Utilisateur"), query(db, messages, "fr"));
					// The de language receives no messages in either schema.
					assertEquals(0, query(db, messages, "de").size());
				}
			}
		}
	}

	@Test
	public void wrongArgumentsFailWithTheReasonInTheLog() throws Exception
	{
		// Three arguments are too few.
		String[] result = run("SyncReportLabel", "POSTGRES", "localhost");
		assertTrue(result[0].contains("completed with status: Failed"));
		assertTrue(result[1].contains("Few runtime arguments missing"));

		// The host and password, at positions 2 and 6, are blank and are reported together, by
		// label, in one log line.
		result = run("SyncReportLabel", "POSTGRES", "", "5432", "igidb", "igidb", "", "false", "false");
		assertTrue(result[0].contains("completed with status: Failed"));
		assertTrue(result[1].contains("Following arguments are null or blank:[DB Host, DB Password]"));

		// MYSQL lies outside the accepted types, and the log text is matched exactly as written.
		result = run("SyncReportLabel", "MYSQL", "localhost", "3306", "igidb", "igidb", "igidb", "false", "false");
		assertTrue(result[0].contains("completed with status: Failed"));
		assertTrue(result[1].contains("DB Type is no supported."));
	}
}
