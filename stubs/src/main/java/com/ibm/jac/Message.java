/*
 * Stand-in for the collector host's API, which no registry serves: what a collector returns for
 * one table.
 */
package com.ibm.jac;

import java.util.Vector;

public class Message {

	private String table;
	/** The header String[] first, then one Object[] a row. */
	private final Vector dataVector = new Vector();

	public Message(String table) {
		this.table = table;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public Vector getDataVector() {
		return dataVector;
	}
}
