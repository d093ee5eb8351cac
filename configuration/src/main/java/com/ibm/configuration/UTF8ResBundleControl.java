/*
 * A ResourceBundle.Control to pass to ResourceBundle.getBundle: only the properties format is
 * offered, and each file found is decoded through a UTF-8 reader.
 */
package com.ibm.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Loads .properties resource bundles, read as UTF-8.
 */
public class UTF8ResBundleControl extends ResourceBundle.Control
{
	@Override
	public List<String> getFormats(String baseName)
	{
		return FORMAT_PROPERTIES;
	}

	@Override
	public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IOException
	{
		// The path comes from base name and locale, such as messages_fr.properties; the format
		// argument is not consulted.
		InputStream stream = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));

		if (stream == null)
		{
			// A null bundle makes ResourceBundle move on to the next candidate locale.
			return null;
		}

		try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8))
		{
			return new PropertyResourceBundle(reader);
		}
	}
}
