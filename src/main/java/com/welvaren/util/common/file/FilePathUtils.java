/*
 * Resolves storage roots and app-private directories from a Context, and classifies a path by
 * comparing its string prefix with those directories. getExternalStoragePath is the base for
 * getDownloadPath, isAbsolutePath and getParentPath. When the platform root is empty, it is cut
 * out of the app's external files or cache directory. isInternalPath and isExternalPath turn any
 * exception into false, and isAppPrivatePath, isAbsolutePath and getParentPath build on them.
 * getParentPath also uses FileUtils.getFileNameFromPath to drop the last segment, so changes to
 * that helper change its results.
 */
package com.welvaren.util.common.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;

import java.io.File;

/**
 * 文件路径工具类：获取内部存储、外部存储相关路径，并判断路径类型。
 */
public class FilePathUtils {


    public static String getExternalStoragePath(Context context) {
        //获取外部存储的路径
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Fallback for an empty platform root: derive the root by cutting the app-specific
        // external directory at its "Android/data" marker, trying the files directory first and
        // then the cache directory.
        if (StringUtils.isEmpty(absolutePath)) {
            //路径为空时，从应用私有目录路径中截取外部存储根目录
            //获取外部存储路径尝试
            File externalFilesDir = context.getExternalFilesDir(null);
            if ((externalFilesDir != null)) {
                //外部存储路径
                String filesDirPath = externalFilesDir.getAbsolutePath();
                if (!TextUtils.isEmpty(filesDirPath)) {
                    if (filesDirPath.contains("Android/data")) {
                        //处理数据
                        return filesDirPath.substring(0, filesDirPath.indexOf("Android/data") - 1);
                    }
                }
            }
            // Reached when the files directory is null or lacks the marker; the cache directory is
            // cut the same way.
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                String cacheDirPath = externalCacheDir.getAbsolutePath();
                if (!TextUtils.isEmpty(cacheDirPath)) {
                    if (cacheDirPath.contains("Android/data")) {
                        return cacheDirPath.substring(0, cacheDirPath.indexOf("Android/data") - 1);
                    }
                }
            }
        }
        // If neither fallback matched, the original platform value is returned unchanged.
        return absolutePath;
    }

    /**
     * 获取 Context.getExternalFilesDir 方法所对应目录路径
     *
     * @param context 上下文
     * @param type    {@link Environment#DIRECTORY_DOWNLOADS} 等
     * @return Context.getExternalFilesDir 方法所对应目录路径
     */
    public static String getExternalFilesDirPath(Context context, String type) {
        // Callers must handle two failure values: "" for a null argument here, and null when the
        // platform has no such directory.
        if (context == null || type == null) {
            return "";
        }
        File filesDir = context.getExternalFilesDir(type);
        return filesDir != null ? filesDir.getAbsolutePath() : null;
    }

    /**
     * 获取路径中最后一个分隔符之后的部分
     *
     * @param path 文件路径
     * @return 不含分隔符时返回空串
     */
    public static String getFileName(String path) {
        String fileName = "";
        // Unlike FileUtils.getFileNameFromPath, a path with no separator gives "" rather than the
        // input: "/a/b.txt" gives "b.txt", "b.txt" gives "", and "/a/" gives "".
        if (path.contains(File.separator)) {
            fileName = path.substring(path.lastIndexOf(File.separator) + 1);
        }
        return fileName;
    }


    /**
     * 获取外部存储下的下载目录
     */
    public static String getDownloadPath(Context context) {
        // Built on the resolved root, so with a root of "/storage/emulated/0" the result is
        // "/storage/emulated/0/Download".
        return getExternalStoragePath(context) + File.separator + Environment.DIRECTORY_DOWNLOADS;
    }

    /**
     * 是否为应用私有路径（内部存储或外部存储的应用私有目录）
     */
    public static boolean isAppPrivatePath(Context context, String path) {
        // True when the path lies under the internal files or cache directory, or under the
        // external app files or cache directory.
        return isInternalPath(context, path) || isExternalPath(context, path);
    }

    /**
     * 获取 Context.getExternalFilesDir("") 所对应目录路径
     */
    public static String getAppExternalFilesPath(Context context) {
        if (context != null) {
            File externalFilesDir = context.getExternalFilesDir("");
            return externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        }
        // As in getExternalFilesDirPath, a null context gives "" while a missing directory gives
        // null.
        return "";
    }

    /**
     * 是否是内部存储或外部存储下的绝对路径，而不是相对路径
     */
    public static boolean isAbsolutePath(Context context, String path) {

        if (context == null || StringUtils.isEmpty(path)) {
            return false;
        }

        if (isInternalPath(context, path)) {
            Ut.common_i("FilePathUtils", path + "，该路径为内部存储绝对路径");
            return true;
        }

        // Any path under the shared external root counts, not only the app-private external
        // directories.
        if (path.startsWith(getExternalStoragePath(context))) {
            Ut.common_i("FilePathUtils", path + "，该路径为外部存储绝对路径");
            return true;
        }

        Ut.common_i("FilePathUtils", path + "，该路径为相对路径");
        return false;

    }

    /**
     * 获取 Context.getFilesDir 所对应的内部存储目录路径
     */
    public static String getInternalFilesPath(Context context) {
        if (context != null) {
            File filesDir = context.getFilesDir();
            return filesDir != null ? filesDir.getAbsolutePath() : null;
        }
        return "";
    }

    /**
     * 判断路径是否位于内部存储的 files 或 cache 目录下
     */
    public static boolean isInternalPath(Context context, String path) {
        // A null context or path, or a missing directory, throws inside the try, and the empty
        // catch turns that into false. The test is a plain string prefix, not a check that the
        // path is inside the directory.
        try {
            if (path.startsWith(context.getFilesDir().getAbsolutePath())
                    || path.startsWith(context.getCacheDir().getAbsolutePath())) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 判断路径是否位于外部存储的应用私有 files 或 cache 目录下
     */
    public static boolean isExternalPath(Context context, String path) {
        // getExternalFilesDir("") or getExternalCacheDir can return null when external storage is
        // unavailable; the resulting exception is caught, so this reports false.
        try {
            if (path.startsWith(context.getExternalFilesDir("").getAbsolutePath())
                    || path.startsWith(context.getExternalCacheDir().getAbsolutePath())) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 把传入的外部存储卡文件路径作为参数，计算它的父文件夹的路径。
     */
    public static String getParentPath(Context context, String path) {
        try {
            //绝对路径
            if (isAbsolutePath(context,path)) {
                // An internal path is cut after the app's data folder (files/..., cache/...), any
                // other after the external storage root.
                int length = (isInternalPath(context, path) ? context.getFilesDir().getParent() : getExternalStoragePath(context)).length();
                //获取相对路径,"/xxx/xxx/xxx"for "xxx/xxx/xxx"
                String substring = path.substring(length + 1);
                String fileNameFromPath = FileUtils.getFileNameFromPath(path);
                // The result is relative to the base, with no leading slash. Example: with root
                // "/storage/emulated/0", the path "/storage/emulated/0/a/b/c.txt" gives the
                // remainder "a/b/c.txt", the name "c.txt" is found at index 4, and the result is
                // "a/b". A file directly under the base has a remainder equal to its name and
                // gives "".
                return (!Ut.isStringEmpty(substring) && !substring.equals(fileNameFromPath)) ? substring.substring(0, substring.lastIndexOf(fileNameFromPath) - 1) : "";
            }
            //相对路径
            else {
                // A relative path keeps everything before its last separator: "x/y/z" gives "x/y".
                // A path with no separator makes substring throw, which the catch below turns into
                // null.
                return path.substring(0, path.lastIndexOf(File.separator));
            }
        } catch (Exception e) {
        }

        return null;
    }

}
