/*
 * Keeps a SQLite history of login accounts for the overseas flow. It uses table dn with the same
 * columns as AccountDataHelper, but a separate file: the directory adds the region and, when not
 * every login type is shown, an fb subfolder, and the choice is saved in an OverSeasPathStore.
 * init builds the private DbHelper, whose constructor resolves the path and name once, and
 * openDatabase then returns a writable database or null. saveEntry keeps at most one row per
 * account by deleting before inserting, and the find and query helpers read rows back through
 * readEntry.
 */
package com.welvaren.sdk.base.db;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.push.SQLiteHelperBase;
import com.welvaren.util.Ut;

import java.io.File;
import java.util.ArrayList;

/**
 * 帐号历史记录本地存储
 * 基于sqlite数据库
 */
public class OverSeasAccountDataHelper {

	private static PathStore pathStore = new OverSeasPathStore();

	/**
	 * Writes all eight columns, and null fields are stored as SQL NULL. rowId is not written;
	 * SQLite assigns it on insert.
	 */
	public static ContentValues toContentValues(DataEntry data) {
		ContentValues cv = new ContentValues();
		cv.put("tu", data.account);
		cv.put("tt", data.title);
		cv.put("td", data.token);
		cv.put("te", data.time);
		cv.put("tg", data.extra);
		cv.put("tp", data.platform);
		cv.put("tm", data.message);
		cv.put("ta", data.area);
		return cv;
	}

	static void createTable(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS dn(tt text,td text,te text,tg text,tm text,ta text,tp text,tu text)");
	}

	private static void dropTable(SQLiteDatabase db) {

		db.execSQL("DROP TABLE IF EXISTS dn");
	}

	/**
	 * The subfolder depends on WelvarenSDK.mRegion and LoginManager.showAllLoginType at the time
	 * of the first call. After that, the saved path is returned even if those values change. For
	 * example, region "sg" with showAllLoginType false gives ".../welvaren/bin/sg/fb/".
	 */
	private static String getDataPath(Context context) {

		String sdcardPath = pathStore.getDbPath(context);
		if (TextUtils.isEmpty(sdcardPath)) {
			String subDir = "/welvaren/bin/" + WelvarenSDK.mRegion + "/";
			if (!LoginManager.showAllLoginType) {
				subDir = "/welvaren/bin/" + WelvarenSDK.mRegion + "/fb/";
			}
			// 根据存储权限和SD卡状态选择存储目录
			// Every choice is the app's own storage: the history holds login tokens, which other
			// apps could read on the shared external storage.
			sdcardPath = Ut.ifNeedRequestPermission(context) ? ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getFilesDir().getAbsolutePath() : "/data/data/" + context.getPackageName() + "/" : context.getFilesDir().getAbsolutePath() : Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getFilesDir().getAbsolutePath() : "/data/data/" + context.getPackageName() + "/";
			sdcardPath += subDir;
			File db = new File(sdcardPath);
			if (!db.exists()) {
				db.mkdirs();
			}
			pathStore.saveDbPath(context, sdcardPath);

			Ut.base_i("OverSeasAccountDataHelper data path：" + sdcardPath);
		}
		return sdcardPath;
	}

	/**
	 * Same derivation as AccountDataHelper.getDbName (last 25 digest characters plus ".0"), but
	 * saved in this class's own OverSeasPathStore.
	 */
	public static String getDbName(Context context) {

		String key = "";
		String dbName = pathStore.getDbName(context);
		if (TextUtils.isEmpty(dbName)) {
			key += AppConfig.digest(getDeviceKey(context) + "8c");
			int MAX = 25;
			if (key.length() > MAX) {
				key = key.substring(key.length() - MAX);
			}
			dbName = key + ".0";
			pathStore.saveDbName(context, dbName);

			Ut.base_i("OverSeasAccountDataHelper db name：" + dbName);
		}
		return dbName;
	}

	private static DbHelper dbHelper = null;

	/**
	 * Same computation as AccountDataHelper.getDeviceKey, with a separate cache that is also kept
	 * for the whole process.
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
			if (cachedKey.length() < 3) {
				cachedKey = "   ";
			}
		}
		return cachedKey;
	}

	private static String cachedKey = null;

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
			db.delete("dn", "rowid=?", new String[]{id});
		}
	}

	/**
	 * Removes every row with this account, not just one.
	 */
	public static void deleteByAccount(SQLiteDatabase db, String account) {
		if (db != null) {
			db.delete("dn", "tu=?", new String[]{account});
		}
	}

	/**
	 * Only the first call builds the helper, and that call's Context is the one kept.
	 */
	public static void init(Context context) {
		if (dbHelper == null) {
			dbHelper = new DbHelper(context);
		}
	}

	public static SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		if (dbHelper == null) {
			Log.i("sdk", "#ERROR 25842: not call init for db!");
		} else {
			try {
				db = dbHelper.getWritableDatabase();
			} catch (Exception e) {
				Log.i("sdk", "#ERROR 25843: openOrCreatDatabaseFail! " + e);
			}
		}
		return db;
	}

	/**
	 * Replaces rather than updates: rows with the same account are deleted and a fresh row is
	 * inserted, so the account keeps one row with a new rowid. insert returns -1 on failure, and
	 * that value lands in entry.rowId. A null db or entry does nothing.
	 */
	public static void saveEntry(SQLiteDatabase db, DataEntry entry) {
		boolean exist = false;
		if (db != null && entry != null) {
			Cursor cursor = db.query("dn", null, "tu=?",
					new String[]{entry.account}, null, null, null);
			if (cursor != null) {
				if (cursor.getCount() >= 1) {
					exist = true;
				}
				cursor.close();
			}
			if (exist) {
				deleteByAccount(db, entry.account);
			}
			entry.rowId = db.insert("dn", null, toContentValues(entry));
		}
	}

	/**
	 * Returns the first matching row or null; after saveEntry there is at most one.
	 */
	public static DataEntry findByAccount(SQLiteDatabase db, String account) {
		DataEntry result = null;
		if (db != null) {
			Cursor c = db.query("dn", null, "tu=?", new String[]{account},
					null, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					result = readEntry(c);
				}
				c.close();
			}
		}
		return result;
	}

	/**
	 * Matches td exactly. If several rows share a token, the first row SQLite returns is used.
	 */
	public static DataEntry findByToken(SQLiteDatabase db, String token) {
		DataEntry result = null;
		if (db != null) {
			Cursor c = db.query("dn", null, "td=?", new String[]{token},
					null, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					result = readEntry(c);
				}
				c.close();
			}
		}

		return result;
	}

	/**
	 * 数据库 帮助类
	 */
	private static class DbHelper extends SQLiteHelperBase {
		/**
		 * getDataPath and getDbName create the directory and save both values on the first
		 * construction, before the database file is opened.
		 */
		public DbHelper(Context context) {
			// Schema version is 3. Opening an older file runs onUpgrade instead of onCreate.
			super(context, getDataPath(context), getDbName(context), null, 3);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createTable(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Upgrade migrates no rows: it calls dropTable and then rebuilds through onCreate.
			dropTable(db);
			onCreate(db);
		}
	}
}
