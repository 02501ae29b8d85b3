/*
 * Stores and reads one row per deviceTag and gameTag pair in the SQLite table "ug", whose columns
 * td, tg, ts and tu map to the GameDataRecord fields. init must run once with a Context before
 * getDatabase can return a database. Until then getDatabase returns null, and the query, save and
 * delete methods do nothing when given a null database. All callers share the static opener, the
 * storage object that keeps the database name and folder, and the cached device key.
 */
package com.welvaren.sdk.base.db;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.helper.StoragePaths;
import com.welvaren.util.Ut;

import java.io.File;

public class GameDataDao {
	/**
	 * Null until init runs; getDatabase checks it before opening.
	 */
	private static DbOpener helper = null;
	/**
	 * getDbName and getDbPath read their value from here first and compute one only when it is
	 * empty.
	 */
	private static PathStore storage = new PrefsStorage();
	/**
	 * Cached by the first getDeviceKey call, so the Context of later calls is not used.
	 */
	private static String deviceKey = null;

	/**
	 * Returns the first row that matches both tags. Further matching rows are ignored. Returns
	 * null for a null database, when nothing matches, or when reading the row fails.
	 */
	public static GameDataRecord queryRecord(SQLiteDatabase db, String deviceTag, String gameTag) {
		GameDataRecord result = null;
		if (db != null) {
			String selection = "td=? and tg=?";
			String[] selectionArgs = { deviceTag, gameTag};
			
			Cursor c = db.query("ug", null, selection, selectionArgs, null, null, null);
			
			if (c != null) {
				if (c.moveToFirst()) {
					result = readRecord(c);
				}
				c.close();
			}
		}
		return result;
	}
	
	/**
	 * Returns null before init and also when opening throws; the exception is not rethrown, so
	 * callers must check for null.
	 */
	public static SQLiteDatabase getDatabase() {
		SQLiteDatabase db = null;
		if (helper == null) {
			Ut.base_i("sdk", "#ERROR 25842: not call init for db!");
		} else {
			try {
				db = helper.openDatabase();
			} catch (Exception e) {
				Ut.base_i("sdk", "#ERROR 25843: openOrCreatDatabaseFail! " + e);
			}
		}
		return db;
	}
	
	/**
	 * Reads the cursor's current row, so the caller must first move the cursor onto a row. An
	 * empty cursor gives null. An exception while reading columns is printed and also gives null.
	 * rowId is left unset.
	 */
	public static GameDataRecord readRecord(Cursor c) {
		GameDataRecord result = null;
		if (c != null && c.getCount() != 0) {
			try {
				result = new GameDataRecord();
				result.deviceTag 	= c.getString(c.getColumnIndex("td"));
				result.userTag 		= c.getString(c.getColumnIndex("tu"));
				result.gameTag 		= c.getString(c.getColumnIndex("tg"));
				result.stamp 		= c.getString(c.getColumnIndex("ts"));
			} catch (Exception ex) {
				ex.printStackTrace();
				result = null;
			}
		}
		return result;
	}
	
	/**
	 * Upserts by the tag pair. Exactly one existing match is updated in place. No match, or
	 * several matches (which are deleted first), leads to a new insert, and its row id is written
	 * to rec.rowId.
	 */
	public static void saveRecord(SQLiteDatabase db, GameDataRecord rec) {
		if (db != null) {
			if (rec != null) {
				boolean updated = false;
				
				String selection = "td=? and tg=?";
				String[] selectionArgs = { rec.deviceTag, rec.gameTag };
				
				Cursor c = db.query("ug", null, selection, selectionArgs, null, null, null);
				if (c != null) {
					// 重复记录先全部删除, 再重新插入
					if (c.getCount() > 1) {
						delete(db, rec.deviceTag, rec.gameTag);
					} else if (c.moveToFirst()) { 
						db.update("ug", toContentValues(rec), selection, selectionArgs);
						updated = true;
					}
					c.close();
				}
				
				// insert returns -1 on failure, and that value goes into rowId unchanged.
				if (!updated) {
					rec.rowId = db.insert("ug", null, toContentValues(rec));
				}
			}
		}
	}
	
	/**
	 * 由屏幕尺寸(大*小)、设备标识与机型生成设备键
	 */
	public static String getDeviceKey(Context context) {
		if (deviceKey == null) {
			DeviceInfo dInfo = DeviceInfo.getInstance(context);
			String size = "";
			
			// Puts the larger side first. For example, 1080 by 2340 and 2340 by 1080 both give
			// "2340*1080", so rotating the screen does not change the key.
			if (dInfo.screenWidth > dInfo.screenHeight) {
				size = dInfo.screenWidth + "*" + dInfo.screenHeight;
			} else {
				size = dInfo.screenHeight + "*" + dInfo.screenWidth;
			} 
			
			String v = dInfo.deviceId + size;
			deviceKey = "" + AppConfig.hash(v + Build.MODEL);
			
			// Makes the key at least three characters long.
			if (deviceKey.length() < 3) {
				deviceKey = "   ";	
			} 
		}
		return deviceKey;
	}
	
	/**
	 * Removes every row that has both tags, which lets saveRecord collapse duplicates.
	 */
	public static void delete(SQLiteDatabase db, String deviceTag, String gameTag) {
		if (db != null) {
			String selection = "td=? and tg=?";
			String[] selectionArgs = { deviceTag, gameTag };
			db.delete("ug", selection, selectionArgs);
		}
	}
	
	static void createTable(SQLiteDatabase db) {
		// IF NOT EXISTS makes repeated calls harmless. The table has no primary key or unique
		// constraint, so one tag pair can occupy several rows, and saveRecord handles that.
		db.execSQL("CREATE TABLE IF NOT EXISTS ug(td text,tg text,ts text,tu text)");
	}
	
	static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS ug");
	}
	
	public static void init(Context context) {
		if (helper == null) {
			helper = new DbOpener(context);
		}
	}
	
	/**
	 * Puts all four fields, null ones too, so an update overwrites every column. rowId is not
	 * stored.
	 */
	public static ContentValues toContentValues(GameDataRecord rec) {
		ContentValues cv = new ContentValues();
		cv.put("tu", rec.userTag);
		cv.put("td", rec.deviceTag);
		cv.put("tg", rec.gameTag);
		cv.put("ts", rec.stamp);
		return cv;
	}
	
	/**
	 * Built from the device key on the first call and then saved. Later calls return the saved
	 * name even if the device key would now come out different.
	 */
	static String getDbName(Context context) {
		String dbName = storage.getDbName(context);
		
		if (TextUtils.isEmpty(dbName)) {
			String v = getDeviceKey(context) + "osg";
			dbName = "" + AppConfig.hash(v);
			// Keeps the last 25 characters, so the name with ".0" is at most 27 characters. A
			// 30-character hash, for example, loses its first 5 characters.
			if (dbName.length() > 25) {
				dbName = dbName.substring(dbName.length() - 25);
			} 
			dbName += ".0";
			storage.saveDbName(context, dbName);
			Ut.base_i("OverSeasUserGameDataHelper getDBName:" + dbName);
		}
		
		return dbName;
	}
	
	/**
	 * Chooses a base directory once, appends a fixed subfolder for the SDK region, creates it and
	 * saves the result. Later calls return the saved path without checking permission or storage
	 * state again.
	 */
	static String getDbPath(Context context) {
		String dbPath = storage.getDbPath(context);
		
		if (TextUtils.isEmpty(dbPath)) {
			String file = "/welvaren/bin/" + WelvarenSDK.mRegion + "/";
			String path = null;
			// On this branch, external storage is used only when the write permission is granted.
			// Without the permission, the app's private files directory is used.
			if (Ut.ifNeedRequestPermission(context)) {
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 
						PackageManager.PERMISSION_GRANTED) {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						path = StoragePaths.getStoragePath(context);
					} else {
						// Used when external storage is not mounted; the path is built from the
						// package name.
						path = "/data/data/" + context.getPackageName() + "/";
					}
				} else {
					path = context.getFilesDir().getAbsolutePath();
				}
			} else {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					path = StoragePaths.getStoragePath(context);
				} else {
					path = "/data/data/" + context.getPackageName() + "/";
				}
			}
			
			dbPath = path + file;
			File dir = new File(dbPath);
			if (!dir.exists()) {
				// mkdirs also creates missing parent folders.
				dir.mkdirs();
			} 
			storage.saveDbPath(context,dbPath);
			Ut.base_i("OverSeasUserGameDataHelper getDBPath:" + dbPath);
		}
		
		return dbPath;
	}
}
