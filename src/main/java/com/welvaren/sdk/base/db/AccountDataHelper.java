/*
 * Keeps a local SQLite history of login accounts in table dn, whose short column names map to
 * DataEntry fields. init must run before openDatabase. init builds an AccountDbOpenHelper, whose
 * constructor calls getDbPath and getDbName, so the directory and file name are worked out once,
 * saved through pathStore, and reused afterwards. getDbName derives its name from getDeviceKey,
 * which reads the DeviceInfo singleton and caches the result for the life of the process.
 * openDatabase returns null instead of throwing, and the query and delete helpers do nothing on a
 * null database.
 */
package com.welvaren.sdk.base.db;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.welvaren.sdk.AppConfig;
import com.welvaren.util.Ut;

import java.io.File;
import java.util.ArrayList;

/**
 * 帐号历史记录本地存储
 * 基于sqlite数据库
 */
public class AccountDataHelper {
	
	/**
	 * Shared by all callers and created only once by init, so a later init with a different
	 * Context keeps the first helper.
	 */
	private static AccountDbOpenHelper dbHelper = null;
	
	/**
	 * Returns the saved name when pathStore has one. Otherwise it derives a name, saves it and
	 * returns it, so the file name stays the same even if the device key would later come out
	 * differently.
	 */
	static String getDbName(Context context) {
		String dbName = pathStore.getDbName(context);
		if (TextUtils.isEmpty(dbName)) {
			String key = "" + AppConfig.digest(getDeviceKey(context) + "8c");
			int MAX = 25;
			// Keeps only the last 25 characters of the digest. For example, a 32-character digest
			// drops its first 7, and the name becomes those 25 characters plus ".0".
			if (key.length() > MAX) {
				key = key.substring(key.length() - MAX);
			}
			dbName = key + ".0";
			pathStore.saveDbName(context, dbName);
			Ut.base_i("AccountDataHelper getDBName:" +dbName);
		}
		return dbName;
	}
	
	/**
	 * Like the name, the directory is chosen once and stored; later calls return the saved path
	 * without checking permission or storage state again.
	 */
	static String getDbPath(Context context) {
		String dbPath = pathStore.getDbPath(context);
		if (TextUtils.isEmpty(dbPath)) {
			// 根据存储权限和SD卡状态选择存储目录
			// Every choice is the app's own storage: the history holds login tokens, which other
			// apps could read on the shared external storage.
			dbPath = Ut.ifNeedRequestPermission(context) ? ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getFilesDir().getAbsolutePath() : "/data/data/" + context.getPackageName() + "/" : context.getFilesDir().getAbsolutePath() : Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getFilesDir().getAbsolutePath() : "/data/data/" + context.getPackageName() + "/";
			// mkdirs creates any missing parents, and its result is not checked, so a failure here
			// only shows when the database is opened.
			dbPath = dbPath + "/welvaren/bin/";
			File db = new File(dbPath);
			if (!db.exists()) {
				db.mkdirs();
			}
			pathStore.saveDbPath(context, dbPath);
			Ut.base_i("AccountDataHelper getDBPath" + dbPath);
		}
		return dbPath;
	}
	
	/**
	 * Column map used by readEntry: tt title, td token, te time, tg extra, tm message, ta area, tp
	 * platform, tu account. IF NOT EXISTS lets this run on a file that already has the table.
	 */
	static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS dn(tt text,td text,te text,tg text,tm text,ta text,tp text,tu text)");
	}
	
	static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS dn");
	}
	
	/**
	 * Puts the larger screen dimension first, so portrait and landscape give the same key; e.g.
	 * 1080 wide and 2340 high gives "2340*1080". deviceId is filled in by a background thread in
	 * DeviceInfo, and whatever key results from the first call is cached for the rest of the
	 * process.
	 */
	public static String getDeviceKey(Context context) {
		if (cachedKey == null) {
			DeviceInfo info = DeviceInfo.getInstance(context);
			String screenSize;
			if (info.screenWidth > info.screenHeight) {
				screenSize = info.screenWidth + "*" + info.screenHeight;				
			} else {
				screenSize = info.screenHeight + "*" + info.screenWidth;
			}
			String key = info.deviceId + screenSize;
			cachedKey = "" + AppConfig.digest(key + android.os.Build.MODEL);
			// A digest shorter than three characters is replaced by three spaces, so the key
			// always has at least three characters.
			if (cachedKey.length() < 3)
			{
				cachedKey = "   ";
			}
		}
		return cachedKey;
	}
	
	/**
	 * 读取游标位置的数据
	 */
	public static DataEntry readEntry(Cursor c) {
		DataEntry data = null;
		if (c != null && c.getCount() != 0) {
			try {
				data = new DataEntry();
				data.title = c.getString(c.getColumnIndex("tt"));
				data.token = c.getString(c.getColumnIndex("td"));
				data.time = c.getString(c.getColumnIndex("te"));
				data.extra = c.getString(c.getColumnIndex("tg"));
				data.message = c.getString(c.getColumnIndex("tm"));
				data.area = c.getString(c.getColumnIndex("ta"));
				data.platform = c.getString(c.getColumnIndex("tp"));
				data.account = c.getString(c.getColumnIndex("tu"));
			} catch (Exception e) {
				e.printStackTrace();
				data = null;
			}
		}
		return data;
	}
	
	/**
	 * 查询所有数据，按时间倒序
	 */
	public static ArrayList queryAllEntries(SQLiteDatabase db) {
		ArrayList list = new ArrayList();
		if (db != null) {
			Cursor c = db.rawQuery("select rowid, * from dn order by te desc", null);
			if (c != null) {
				while (c.moveToNext()) {
					DataEntry data = readEntry(c);
					if (data != null) {
						list.add(data);
					}
				}
				c.close();
			}
		}
		return list;
	}
	
	/**
	 * 删除指定记录
	 */
	public static void deleteEntryById(SQLiteDatabase db, String id) {
		if (db != null) {			
			db.delete("dn", "rowid=?", new String[]{ id });
		}
	}
	
	/**
	 * Only the first call has any effect; the helper keeps the Context that was given then.
	 */
	public static void init(Context context) {
		if (dbHelper == null) {
			dbHelper = new AccountDbOpenHelper(context);
		}
	}
	
	/**
	 * Both a missing init and an open failure are logged and turned into null, so every caller
	 * must check the result.
	 */
	public static SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		if (dbHelper == null) {
			Ut.base_i("sdk", "#ERROR 25842: not call init for db!");
		} else {
			try {
				db = dbHelper.getWritableDatabase();
			} catch (Exception e) {
				Ut.base_i("sdk", "#ERROR 25843: openOrCreatDatabaseFail! " + e);
			}
		}
		return db;
	}
	
	private static String cachedKey = null;
	/**
	 * DefaultPathStore keeps the chosen path and name between runs; the overseas helper keeps its
	 * own in an OverSeasPathStore.
	 */
	private static PathStore pathStore = new DefaultPathStore();
}
