/*
 * Translates texts written in the code's language by looking each one up in a per-language
 * properties table, which is loaded once and cached by language code. get and its two aliases read
 * the default Locale on every call, so a Locale change takes effect on the next lookup.
 */
package com.welvaren.sdk;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Text lookup. The key is the text as the code writes it, in the code's own language. The lookup
 * gives the text that the project holds for the current language (the default Locale's language
 * code), else the key itself. The texts of a language are held in texts_&lt;language&gt;.properties
 * (UTF-8) beside this class, one "key=text" a line.
 */
public class StringRes {

	/**
	 * Cache of loaded tables by language code, guarded by load's class lock. A language with no
	 * file keeps its empty table, so its resource is not searched again.
	 */
	private static final Map<String, Properties> texts = new HashMap<String, Properties>();

	public static String get(String key) {
		if (key == null) {
			return null;
		}
		// getProperty falls back to the key, so a text with no entry shows as the code wrote it.
		return load(Locale.getDefault().getLanguage()).getProperty(key, key);
	}

	public static String getString(String key) {
		return get(key);
	}

	public static String localize(String key) {
		return get(key);
	}

	/**
	 * Reads the language's file once; a language without a file gets an empty table.
	 */
	private static synchronized Properties load(String language) {
		Properties p = texts.get(language);
		if (p == null) {
			p = new Properties();
			InputStream in = StringRes.class.getResourceAsStream("texts_" + language + ".properties");
			if (in != null) {
				try {
					p.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The table is stored even when reading threw, so a failed read is not retried on
			// later lookups.
			texts.put(language, p);
		}
		return p;
	}
}
