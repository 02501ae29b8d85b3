package com.welvaren.sdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.base.push.SQLiteHelperBase;

/**
 * 数据库 帮助类
 * @Title: DbHelper.java
 */
class DbHelper extends SQLiteHelperBase {

	public DbHelper(Context context) {
		// Schema version is 3. Opening an older file runs onUpgrade instead of onCreate.
		super(context, OverSeasAccountDataHelper.getDataPath(context), OverSeasAccountDataHelper.getDbName(context), null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		OverSeasAccountDataHelper.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade migrates no rows: it calls dropTable and then rebuilds through onCreate.
		OverSeasAccountDataHelper.dropTable(db);
		onCreate(db);
	}
}
