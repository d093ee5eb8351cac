package com.ibm.jacx;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * <p>Base class of the collectors: keeps the parameter values the host hands in, and gives
 * logging and error messages.</p>
 */
public abstract class AbstractCollector implements CollectorV2 {

	private static Logger log = Logger.getLogger(AbstractCollector.class);

	/** Table of the messages that report an error. */
	protected static final String ERROR_TABLE = "ERROR_LOG";

	/** True until initLog4j has configured log4j. */
	protected static boolean isNotInitialized = true;

	private final Hashtable parameterValues = new Hashtable();

	/**
	 * Configures log4j once, to stderr, so that stdout carries only what the host prints.
	 */
	protected static synchronized void initLog4j() {
		if (isNotInitialized) {
			Logger root = Logger.getRootLogger();
			root.addAppender(new ConsoleAppender(new PatternLayout("%d %-5p %c - %m%n"), ConsoleAppender.SYSTEM_ERR));
			root.setLevel(Level.INFO);
			isNotInitialized = false;
		}
	}

	public void setParameterValues(String name, Vector values) {
		parameterValues.put(name, new Vector(values));
	}

	/**
	 * @return the values handed in for the parameter, as a new Vector; empty when none were given.
	 */
	protected Vector getParameterValues(String name) {
		Vector values = (Vector) parameterValues.get(name);
		return values == null ? new Vector() : new Vector(values);
	}

	/** Logs the default text formatted with the args. The bundle is the host's. */
	protected void logMessage(String id, String bundle, String defaultText, Object[] args) {
		log.info(id + " " + MessageFormat.format(defaultText, args));
	}

	/**
	 * @return a message for table ERROR_LOG: a header, then the id and the default text formatted
	 * with the args.
	 */
	protected Message errorMessage(String id, String bundle, String defaultText, Object[] args) {
		Message message = new Message(ERROR_TABLE);
		message.getDataVector().addElement(new String[] { "MESSAGEID", "MESSAGE" });
		message.getDataVector().addElement(new Object[] { id, MessageFormat.format(defaultText, args) });
		return message;
	}

	protected void stackTrace(Throwable t, Object caller, String method) {
		log.error(caller.getClass().getName() + "." + method, t);
	}

	protected void entry(Object caller, String method) {
		log.debug(caller.getClass().getName() + "." + method + " entry");
	}

	protected void exit(Object caller, String method) {
		log.debug(caller.getClass().getName() + "." + method + " exit");
	}
}
