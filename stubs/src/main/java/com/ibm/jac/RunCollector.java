/*
 * Stand-in for the collector host, which no registry serves: it does the host's part and no
 * more. It loads the collector class named by its first argument, hands it the parameter values
 * given as NAME=v1,v2 arguments, runs it and prints each message: its table, header and rows.
 */
package com.ibm.jac;

import java.util.Arrays;
import java.util.Vector;

public class RunCollector {

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("Usage: RunCollector <collector class> [NAME=value1,value2 ...]");
			System.exit(2);
		}
		CollectorV2 collector = (CollectorV2) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		for (int i = 1; i < args.length; i++) {
			int equal = args[i].indexOf('=');
			Vector values = new Vector(Arrays.asList(args[i].substring(equal + 1).split(",", -1)));
			collector.setParameterValues(args[i].substring(0, equal), values);
		}
		for (Message message : collector.executeV2()) {
			System.out.println("TABLE " + message.getTable());
			for (Object row : message.getDataVector()) {
				Object[] values = (Object[]) row;
				StringBuilder line = new StringBuilder();
				for (int i = 0; i < values.length; i++) {
					line.append(i == 0 ? "" : "\t").append(values[i]);
				}
				System.out.println(line);
			}
		}
	}
}
