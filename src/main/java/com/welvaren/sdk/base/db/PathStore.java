/*
 * Persists a database's chosen folder and file name between starts; callers read the stored values
 * first and save them once a choice is made.
 */
package com.welvaren.sdk.base.db;

import android.content.Context;

/**
 * Keeps the folder and file name of a database once they are chosen, so that later starts open
 * the same file. An empty string means not chosen yet.
 */
interface PathStore {
	String getDbName(Context context);

	void saveDbName(Context context, String name);

	String getDbPath(Context context);

	void saveDbPath(Context context, String path);
}
