package com.ibm.configuration;

/**
 * Common utility class for the application
 */
public class Util {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
	    + "5725-T18\n" + "(C)Copyright Acme Systems 2014-2021.\n"
	    + "US Government Users Restricted Rights - Use, duplication or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    private static final long serialVersionUID = 1L;

    /**
    	 * Finds whether string is null/blank or not. Returns true if string is null/blank, otherwise false.
    	 * @param text
    	 * @return boolean
    	 */
    public static boolean isStringBlank(String text) {
	// Only null or zero-length text counts as blank; whitespace such as " " does not.
	if (text == null || text.isEmpty()) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Returns boolean from text String
     * @param text
     * @return boolean
     */
    public static boolean getBoolean(String text) {
		// Only "true" or "yes", ignoring case, give true. Null and every other value give false.
		if ("True".equalsIgnoreCase(text) || "Yes".equalsIgnoreCase(text)) {
			return true;
		} else {
			return false;
		}
    }
}
