/*
 * Holds static lookup tables: type keys from DirectoryNames to standard folder names, file
 * extensions to type keys, and type keys to MediaStore collections with their column names. init
 * fills the folder and extension maps on every SDK level but builds the collection tables only
 * from Android Q. Handlers call the package-level getters while resolving paths and building Uris,
 * so init has to run before any handler is made.
 */
package com.welvaren.util.common.file.mediastore;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.file.directory.DirectoryNames;
import com.welvaren.util.common.packageinfo.AppPackageUtil;

import java.util.HashMap;

public class MediaStoreHelper {

    //path与mediastore的fileType映射，通过fileType可以获取path
    private static HashMap<String, String> directoryNames = new HashMap<>();
    //各个类型数据表的映射
    private static HashMap<String, MediaStoreTable> tableMap = new HashMap<>();
    //路径后缀与文件类型的映射
    private static HashMap<String, String> extensionTypes = new HashMap<>();

    /**
     * Each table describes one MediaStore collection with the same column names; the two image
     * tables are built from identical arguments, one serving DCIM and one Pictures.
     */
    private static MediaStoreTable imageTable, imageTableAlt, audioTable, videoTable, downloadTable;

    /**
     * Below Q tableMap stays empty, so every table getter fails there.
     */
    public static void init(Context context) {
        Log.i("SdkMediaStore", "osVersion = " + AppPackageUtil.getSdkInt() + ", targerVersion = " + AppPackageUtil.getTargetSdkVersion(context) + "");
        initDirectories();
        initExtensionTypes();
        if (AppPackageUtil.getSdkInt() >= Build.VERSION_CODES.Q) {
            Log.i("SdkMediaStore", "MediaStore init");
            initTables();
            initTableMap();
        }
    }

    /**
     * Returns the live map, not a copy; callers iterate it to match a folder name back to its type
     * key.
     */
    static HashMap<String, String> getDirectoryNames() {
        return directoryNames;
    }

    public static String getFileTypeByExtension(String extension) {
        if (extensionTypes != null && !StringUtils.isEmpty(extension)) {
            // Lookup is exact: keys carry a leading dot and are lower case, so ".JPG" or "jpg"
            // returns null, as does any extension not listed.
            return extensionTypes.get(extension);
        }
        return null;
    }

    private static MediaStoreTable getTable(String fileType) {
        // Null for a type with no table, which makes each getter below throw NullPointerException
        // before init, below Q, or for a type not put in initTableMap.
        return tableMap.get(fileType);
    }

    private static void initDirectories() {
        directoryNames.put(DirectoryNames.getDcimDir(), Environment.DIRECTORY_DCIM);
        directoryNames.put(DirectoryNames.getPicturesDir(), Environment.DIRECTORY_PICTURES);
        directoryNames.put(DirectoryNames.getMusicDir(), Environment.DIRECTORY_MUSIC);
        directoryNames.put(DirectoryNames.getMoviesDir(), Environment.DIRECTORY_MOVIES);
        directoryNames.put(DirectoryNames.getDownloadDir(), Environment.DIRECTORY_DOWNLOADS);
    }

    static String getDirectoryName(String fileType) {
        // Null for a type not registered in initDirectories.
        return directoryNames.get(fileType);
    }

    private static void initTables() {
        // uriString repeats the collection's content Uri as text; getTableUriString hands it to
        // ScopedFileHandler, which parses it and appends a row id.
        imageTable = new MediaStoreTable(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "content://media/external/images/media",
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE);
        imageTableAlt = new MediaStoreTable(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "content://media/external/images/media",
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE);
        audioTable = new MediaStoreTable(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "content://media/external/audio/media",
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Audio.Media.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE);
        videoTable = new MediaStoreTable(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "content://media/external/video/media",
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Video.Media.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE);
        // MediaStore.Downloads and the RELATIVE_PATH columns exist only from Android Q, which is
        // why init builds these tables only there.
        downloadTable = new MediaStoreTable(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                "content://media/external/downloads",
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Downloads.RELATIVE_PATH,
                MediaStore.Files.FileColumns.MIME_TYPE);
    }

    static String getTableUriString(String fileType) {
        return getTable(fileType).getUriString();
    }

    private static void initTableMap() {
        // Keys must match those in initDirectories so that a type resolved from a folder name
        // finds its table.
        tableMap.put(DirectoryNames.getDcimDir(), imageTable);
        tableMap.put(DirectoryNames.getPicturesDir(), imageTableAlt);
        tableMap.put(DirectoryNames.getMusicDir(), audioTable);
        tableMap.put(DirectoryNames.getMoviesDir(), videoTable);
        tableMap.put(DirectoryNames.getDownloadDir(), downloadTable);
    }

    /**
     * ScopedFileHandler queries this Uri with the id and data columns to find a file by absolute
     * path, and inserts new rows into it.
     */
    static Uri getContentUri(String fileType) {
        return getTable(fileType).getContentUri();
    }

    static String getIdColumn(String fileType) {
        return getTable(fileType).getIdColumn();
    }

    static String getDataColumn(String fileType) {
        return getTable(fileType).getDataColumn();
    }

    static String getDisplayNameColumn(String fileType) {
        return getTable(fileType).getDisplayNameColumn();
    }

    static String getRelativePathColumn(String fileType) {
        return getTable(fileType).getRelativePathColumn();
    }

    static String getMimeTypeColumn(String fileType) {
        return getTable(fileType).getMimeTypeColumn();
    }

    private static void initExtensionTypes() {
        // Only these twelve extensions map to a type; .pdf, .doc and .xml map to the download type
        // explicitly, the same type handlers fall back to for unlisted ones.
        extensionTypes.put(".jpg", DirectoryNames.getPicturesDir());
        extensionTypes.put(".jpeg", DirectoryNames.getPicturesDir());
        extensionTypes.put(".png", DirectoryNames.getPicturesDir());
        extensionTypes.put(".avi", DirectoryNames.getMoviesDir());
        extensionTypes.put(".mov", DirectoryNames.getMoviesDir());
        extensionTypes.put(".mp4", DirectoryNames.getMoviesDir());
        extensionTypes.put(".pdf", DirectoryNames.getDownloadDir());
        extensionTypes.put(".doc", DirectoryNames.getDownloadDir());
        extensionTypes.put(".xml", DirectoryNames.getDownloadDir());
        extensionTypes.put(".wma", DirectoryNames.getMusicDir());
        extensionTypes.put(".wav", DirectoryNames.getMusicDir());
        extensionTypes.put(".mp3", DirectoryNames.getMusicDir());
    }
}
