/*
 * Builds a log4j 2 configuration in code and applies it in place of the running one through
 * Configurator.reconfigure. It defines one RollingFile appender that writes date, padded level,
 * short logger name and message, rolls at 10MB and keeps a counter of up to 10, and attaches it to
 * the root logger at INFO.
 */
package com.ibm.configuration;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

/**
 * Configures log4j 2 in code: every logger writes to a rolling file at Constants.LOG_PATH, rolled
 * to Constants.LOG_PATH_GZ.
 */
public class Log4jConfigurer
{
	public static void initialize()
	{
		ConfigurationBuilder<BuiltConfiguration> builder = ConfigurationBuilderFactory.newConfigurationBuilder();

		builder.add(builder.newAppender("LogFile", "RollingFile")
				.addAttribute("fileName", Constants.LOG_PATH)
				.addAttribute("filePattern", Constants.LOG_PATH_GZ)
				.add(builder.newLayout("PatternLayout").addAttribute("pattern", "%d %-5p [%c{1}] %m%n"))
				.addComponent(builder.newComponent("SizeBasedTriggeringPolicy").addAttribute("size", "10MB"))
				.addComponent(builder.newComponent("DefaultRolloverStrategy").addAttribute("max", "10")));
		// The reference must name the appender exactly as added above, or the root logger has
		// nowhere to write.
		builder.add(builder.newRootLogger(Level.INFO).add(builder.newAppenderRef("LogFile")));

		Configurator.reconfigure(builder.build());
	}
}
