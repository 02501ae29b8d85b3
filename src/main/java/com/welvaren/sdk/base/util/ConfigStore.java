/*
 * Reads and writes string settings in one private SharedPreferences file. Every call opens that
 * file through the context it is given, so instances hold no state, and any context of the app
 * sees the same values.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings (for one, "config_mailinfo"), kept in the preferences file
 * "welvaren_config".
 */
public class ConfigStore {

	/**
	 * Each call reads through the context that it is given.
	 */
	public ConfigStore(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("welvaren_config", Context.MODE_PRIVATE);
	}

	/**
	 * The stored value, "" when none is stored.
	 */
	public String get(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public void put(Context context, String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// get right after a put already returns the new value.
		prefs(context).edit().putString(key, value).apply();
	}
}
