/*
 * Implements the path store with two string keys per prefix in one shared preferences file, so
 * several databases can share the file without clashing. For example, prefix "ug" uses the keys
 * ug_name and ug_path.
 */
package com.welvaren.sdk.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PathStore in the SharedPreferences file "welvaren_db", under keys that start with the prefix
 * of its database (the user-game records by default).
 */
class PrefsStorage implements PathStore {

	/**
	 * Key prefix of one database; "dn" gives the keys dn_name and dn_path.
	 */
	private final String prefix;

	PrefsStorage() {
		this("ug");
	}

	PrefsStorage(String prefix) {
		this.prefix = prefix;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("welvaren_db", Context.MODE_PRIVATE);
	}

	@Override
	public String getDbName(Context context) {
		// Returns an empty string when nothing was saved, the store's value for "not chosen".
		return prefs(context).getString(prefix + "_name", "");
	}

	@Override
	public void saveDbName(Context context, String name) {
		// commit writes synchronously, so the value is on disk when the call returns.
		prefs(context).edit().putString(prefix + "_name", name).commit();
	}

	@Override
	public String getDbPath(Context context) {
		return prefs(context).getString(prefix + "_path", "");
	}

	@Override
	public void saveDbPath(Context context, String path) {
		prefs(context).edit().putString(prefix + "_path", path).commit();
	}
}
