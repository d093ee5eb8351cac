/*
 * Stand-in for the collector host's API, which no registry serves: the interface that the host
 * calls on a collector, with only the members that this project's collectors use.
 */
package com.ibm.jac;

import java.util.Vector;

public interface CollectorV2 {

	String[] getCompatibleOS();

	int getReleaseNumber();

	String getDescription();

	/** The names of the parameters the collector takes. */
	Vector getParameters();

	CollectorTable[] getTables();

	/** Runs the collector: one message a table, or error messages for table ERROR_LOG. */
	Message[] executeV2();

	/** The host hands the collector the values configured for one of its parameters. */
	void setParameterValues(String name, Vector values);

	/** The definition of one table that a collector fills. */
	public static class CollectorTable {

		private final String tableName;
		private final Vector columns = new Vector();

		public CollectorTable(String tableName) {
			this.tableName = tableName;
		}

		public void addColumn(Column column) {
			columns.add(column);
		}

		public Vector getColumns() {
			return columns;
		}

		public String getTableName() {
			return tableName;
		}

		/** One column: its name, its java.sql.Types type and its length. */
		public static class Column {

			private final String name;
			private final int type;
			private final int length;

			public Column(String name, int type, int length) {
				this.name = name;
				this.type = type;
				this.length = length;
			}

			public String getName() {
				return name;
			}
		}
	}
}
