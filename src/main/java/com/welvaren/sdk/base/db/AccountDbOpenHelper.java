/*
 * Opens the account history database at the path and under the name chosen by AccountDataHelper,
 * with schema version 3; an upgrade drops table dn and recreates it, so stored rows are lost.
 */
package com.welvaren.sdk.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvaren.sdk.base.push.SQLiteHelperBase;

class AccountDbOpenHelper extends SQLiteHelperBase
{
	public AccountDbOpenHelper(Context context)
	{
		super(context, AccountDataHelper.getDbPath(context), AccountDataHelper.getDbName(context), null, 3);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		AccountDataHelper.createTable(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	    AccountDataHelper.dropTable(db);
	    onCreate(db);
	}
}
