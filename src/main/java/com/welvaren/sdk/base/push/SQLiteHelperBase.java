/*
 * Passes the absolute path of dbName inside dirPath as the database name, so the helper opens that
 * file: "/data/x" and "push.db" give "/data/x/push.db". Subclasses supply onCreate and onUpgrade.
 */
package com.welvaren.sdk.base.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * SQLiteOpenHelper whose database file is dbName in the folder dirPath rather than in the app's
 * databases folder.
 */
public abstract class SQLiteHelperBase extends SQLiteOpenHelper {

	public SQLiteHelperBase(Context context, String dirPath, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, new File(dirPath, dbName).getAbsolutePath(), factory, version);
	}
}
