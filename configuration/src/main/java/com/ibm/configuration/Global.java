/*
 * Builds, once at startup, an in-memory lookup of each application's configuration properties:
 * application name maps to realm id, which maps to a value. initialize reads applications and
 * their properties through the DAOs and drops rows with non-positive ids or blank names and
 * values. IGIDBConfiguration calls it after HibernateConfiguration.initialize, and getAppConfig
 * then serves reads from the static map.
 */
package com.ibm.configuration;

import com.ibm.configuration.dao.ApplicationDAO;
import com.ibm.configuration.dao.ConfigPropDAO;
import com.ibm.configuration.hbean.Application;
import com.ibm.configuration.hbean.ConfigProp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class holds Config Property map
 */
public class Global {
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
	    + "5725-T18\n" + "(C)Copyright Acme Systems 2014-2021.\n"
	    + "US Government Users Restricted Rights - Use, duplication or\n"
	    + "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    private static final long serialVersionUID = 1L;


    // holds application configuration property map
    private static Map<String, Map<Long, String>> mappingData =
	new HashMap<String, Map<Long, String>>();
	private static Logger logger = LogManager.getLogger(Global.class);

    /**
     * A failure to list applications aborts the whole run, but a failure for one application's
     * properties only leaves that application out. Calling it again overwrites entries by name
     * without clearing old ones.
     */
    public static void initialize() throws Exception {
		logger.info("Global configuration initialization started.");
        List<Application> appList = getApplicationList();
        if (appList != null && !appList.isEmpty()) {
            for (Application app : appList) {
                long appId = app.getId();
                String appName = app.getName();
                if (appId > 0 && !Util.isStringBlank(appName)) {
                    List<ConfigProp> confPropList = getConfigPropertyList(appId);
                    // A null list here means the fetch threw and was logged, so the loop moves on
                    // to the next application.
                    if (confPropList != null && !confPropList.isEmpty()) {
                        Map<Long, String> configPropMap =
                            new HashMap<Long, String>();
                        long realm;
                        String value;
                        for (ConfigProp prop : confPropList) {
                            realm = prop.getRealm();
                            value = prop.getValue();
                            if (realm > 0 && !Util.isStringBlank(value)) {
                                // A duplicate realm keeps the last value: realm 3 seen with "A"
                                // and then "B" ends as "B".
                                configPropMap.put(realm, value);
                            }
                        }
                        // An application whose properties were all filtered out still gets an
                        // empty map, and a repeated application name replaces the earlier map.
                        mappingData.put(appName, configPropMap);
                    }
                }

            }
        }
		logger.info("Global configuration initialization completed.");
    }

    /**
     * Fetches all application list
     */
    private static List<Application> getApplicationList() throws Exception {
        ApplicationDAO aDAO = new ApplicationDAO();
        return aDAO.getApplicationList();

    }

    /**
     * Fetches all configuration property list of application
     * @param appId - primary id of the application
     * @return List of ConfigProp object
     */
    private static List<ConfigProp> getConfigPropertyList(long appId) {
        try {
            ConfigPropDAO cpDAO = new ConfigPropDAO();
            return cpDAO.getConfigPropertyList(appId);
        } catch (Exception ex) {
	    	// The exception is logged at info level and swallowed, and the null return tells
	    	// initialize to skip this application.
	    	logger.info("Exception in getting Config Property for App Id: " + appId, ex);
        }
        return null;
    }

    /**
     * Return configuration property map for application
     * @param appName - String application name
     * @return Map 
     */
    public static Map<Long, String> getAppConfig(String appName) {
        // Returns null for unknown names or before initialize has run, and hands back the stored
        // map itself, so a caller that changes it changes the shared state.
        return mappingData.get(appName);
    }
}
