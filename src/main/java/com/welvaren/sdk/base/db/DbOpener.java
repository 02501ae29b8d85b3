/*
 * SQLite helper for the user-game database; it takes its folder and file name from GameDataDao and
 * leaves table creation and upgrade to that class.
 */
package com.welvaren.sdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.base.push.SQLiteHelperBase;

/**
 * Opens the user-game records database of GameDataDao.
 */
class DbOpener extends SQLiteHelperBase {

	DbOpener(Context context) {
		// Schema version 3. Any older database is upgraded by dropping and recreating the table,
		// so its stored records are lost.
		super(context, GameDataDao.getDbPath(context), GameDataDao.getDbName(context), null, 3);
	}

	SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		GameDataDao.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		GameDataDao.dropTable(db);
		onCreate(db);
	}
}
