/*
 * File and Uri helpers that choose between direct java.io access and ContentResolver access. The
 * Context overloads of readFileText and writeStringToFile first check a storage permission. They
 * then use isScopedStorage to choose either a FileAccessor-built Uri read or written through a
 * file descriptor, or a plain file stream. The path-string helpers getFileNameFromPath and
 * getParentDirectory feed createDirectory, which the stream writer calls before creating a missing
 * file. Deletion recurses through directories, and deleteUri chooses between a ContentResolver
 * delete and a path resolved from the Uri. Failures are mostly caught and returned as null, "" or
 * false rather than thrown.
 */
package com.welvaren.util.common.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.error.coded.CodedSdkException;
import com.welvaren.util.common.file.io.IOUtils;
import com.welvaren.util.common.file.mediastore.FileAccessor;
import com.welvaren.util.common.logging.DebugLog;
import com.welvaren.util.common.packageinfo.AppPackageUtil;
import com.welvaren.util.common.permission.Permissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * 获取文件的 Uri，Android 7.0 及以上通过 FileProvider 获取
     */
    public static Uri getUriForFile(Context context, File file) {

        // From Android N, the authority is the package name plus ".welvaren.fileprovider".
        // FileProvider throws if no provider with that authority is declared or its configured
        // paths do not cover the file. Older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".welvaren.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    // 根据文件的绝对路径获取文件 uri
    public static Uri getUriForPath(Context context, String path) {
        // Any CodedSdkException from building the accessor or looking up the Uri gives null. The
        // scoped-storage writer uses this method, while the reader uses buildUriForPath.
        Uri uri;
        try {
            FileAccessor accessor = new FileAccessor(context, path);
            uri = accessor.getUri();
        } catch (CodedSdkException e) {
            e.printStackTrace();
            uri = null;
        }
        return uri;
    }

    // 根据文件的绝对路径获取文件 uri
    public static Uri buildUriForPath(Context context, String path) {
        Uri uri;
        try {
            FileAccessor accessor = new FileAccessor(context, path);
            // Same as getUriForPath except that it calls FileAccessor.buildUri; failures also give
            // null.
            uri = accessor.buildUri();
        } catch (CodedSdkException e) {
            e.printStackTrace();
            uri = null;
        }
        return uri;
    }

    /**
     * 根据文件路径获取对应的绝对路径，失败时返回 null
     */
    public static String getFilePath(Context context, String filePath) {
        String realFilePath;
        try {
            FileAccessor accessor = new FileAccessor(context, filePath);
            realFilePath = accessor.getAbsolutePath();
        } catch (CodedSdkException e) {
            e.printStackTrace();
            realFilePath = null;
        }
        return realFilePath;
    }

    /**
     * 获取文件的最后一级路径
     */
    public static String getFileNameFromPath(String filePath) {
        // "/a/b.txt" gives "b.txt". A path with no separator, and a null or empty input, are
        // returned unchanged.
        if (!StringUtils.isEmpty(filePath)) {
            int lastIndex = filePath.lastIndexOf(File.separator);
            if (lastIndex != -1) {
                filePath = filePath.substring(lastIndex + 1);
            }
        }

        return filePath;
    }

    /**
     * 获取父级目录
     */
    public static String getParentDirectory(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            int lastIndex = filePath.lastIndexOf(File.separator);
            // "/a/b.txt" gives "/a", "b.txt" gives "", and "/b.txt" gives "" because the separator
            // sits at index 0.
            filePath = lastIndex == -1 ? "" : filePath.substring(0, lastIndex);
        }

        return filePath;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Creates the parent of the given path, not the path itself. Returns true when that parent
     * already exists as a directory or mkdirs succeeds; a path with no usable parent, such as
     * "/b.txt", gives false.
     */
    public static boolean createDirectory(String path) {
        boolean result = false;

        String parentDir = getParentDirectory(path);

        if (!StringUtils.isEmpty(parentDir)) {
            File parentFile = new File(parentDir);
            if ((parentFile.exists() && parentFile.isDirectory()) || parentFile.mkdirs()) {
                result = true;
            }
        }

        return result;
    }

    public static String readUriText(Context context, Uri uri, String charsetName) {
        // Below KitKat nothing is read and "" is returned. Any failure, including a null
        // descriptor, is logged and also gives "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null);

                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                FileInputStream fis = new FileInputStream(fileDescriptor);

                InputStreamReader inputStreamReader = new InputStreamReader(fis, charsetName);
                BufferedReader br = new BufferedReader(inputStreamReader);

                String line;
                StringBuilder result = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    // Every line, including the last, gets a trailing "\n", so the result can
                    // differ from the file's exact bytes.
                    result.append(line).append("\n");
                }

                IOUtils.close(br);
                IOUtils.close(inputStreamReader);
                IOUtils.close(fis);

                return result.toString();
            } catch (Exception e) {
                DebugLog.logCommonThrowable(e);
            }
        }

        return "";
    }

    /**
     * 按指定编码读取文件内容，路径为目录或文件不存在时返回 null
     */
    public static String readFileText(String path, String charsetName) {
        String result = "";

        File file = new File(path);
        // A directory or a missing file gives null, not "".
        if (!file.isDirectory() && fileExists(file)) {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path), charsetName))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // If an IOException interrupts reading, the lines read so far are returned,
                    // because the catch falls through to the final return.
                    result += line + "\n";
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * 有读权限且文件存在时读取文件内容，分区存储下通过 Uri 读取
     */
    public static String readFileText(Context context, String path, String charsetName) {
        // Existence is checked with java.io.File on both routes, so a file that File cannot see
        // returns "" even under scoped storage.
        if (Ut.isStringEmpty(path)
                || !Permissions.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                || !new File(path).exists()) {
            return "";
        }
        if (isScopedStorage(context)) {
            return readUriText(context, buildUriForPath(context, path), charsetName);
        }
        return readFileText(path, charsetName);
    }

    public static boolean isScopedStorage(Context context) {
        // All three conditions must hold: for example, an app targeting API 28 on an Android 11
        // device gets false and uses the plain stream route.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && AppPackageUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.Q
                && !Environment.isExternalStorageLegacy();
    }

    /**
     * 有写权限时向指定路径写入内容，分区存储下通过 Uri 写入
     */
    public static void writeStringToFile(Context context, String path, String content) {
        // Without a context, a path or WRITE_EXTERNAL_STORAGE permission, nothing is written and
        // nothing is reported.
        if (context != null && !Ut.isStringEmpty(path)
                && Permissions.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (isScopedStorage(context)) {
                writeUriText(context, getUriForPath(context, path), content);
            } else {
                // Both routes overwrite: append is false here, and the Uri route opens the file in
                // truncate mode.
                writeStringToFile(path, content, false);
            }
        }
    }

    // 向指定路径写文件
    public static void writeStringToFile(String path, String content, boolean append) {
        if (!Ut.isStringEmpty(path)) {
            long start = System.currentTimeMillis();
            try {
                File file = new File(path);

                // The result of createDirectory is not checked; if the parent is still missing,
                // createNewFile throws, and the catch below logs it.
                if (!file.exists()) {
                    createDirectory(path);
                    file.createNewFile();
                }

                try (FileOutputStream fos = new FileOutputStream(file, append)) {
                    // getBytes() encodes with the platform default charset, unlike the readers,
                    // which take a charset name.
                    fos.write(content.getBytes());
                }
                Log.i("???", "File 耗时：" + (System.currentTimeMillis() - start));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 通过 Uri 对应的文件描述符向文件写入内容
     *
     * @param context 上下文
     * @param uri     指向该文件的 Uri 地址
     * @param content 文件内容
     */
    public static void writeUriText(Context context, Uri uri, String content) {
        long start = System.currentTimeMillis();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The "wt" mode opens for writing and truncates existing content. Below KitKat
                // nothing is written.
                ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "wt", null);
                FileDescriptor fd = pfd.getFileDescriptor();
                FileOutputStream fileOutputStream = new FileOutputStream(fd);
                fileOutputStream.write(content.getBytes());
                IOUtils.close(fileOutputStream);
                Log.i("???", "MediaStore 耗时：" + (System.currentTimeMillis() - start));
            }
        } catch (Exception e) {
            DebugLog.logCommonThrowable(e);
        }
    }

    public static boolean isExternalStorageReadable() {
        // Readable covers both the read-write and the read-only mounted states, whereas
        // isExternalStorageMounted accepts only read-write.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deleteFileRecursively(File file) {
        boolean result = false;

        // A file is deleted directly. A directory has its children deleted first, with their
        // results ignored, and then is deleted itself. The returned value is only the outcome of
        // that last delete, so it is false if any child remained.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                result = file.delete();
            } else {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    if (files != null && files.length != 0) {
                        for (File f : files) {
                            deleteFileRecursively(f);
                        }
                    } else {
                        // An empty directory, or one whose listing fails, is deleted at once.
                        return file.delete();
                    }
                }

                result = file.delete();
            }
        }

        return result;
    }

    /**
     * 判断给定的路径是否存在。
     */
    public static boolean isPathExisting(String path) {
        if(!StringUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    /**
     * 根据文件绝对路径删除文件
     */
    public static boolean deleteFile(String path) {
        return deleteFileRecursively(new File(path));
    }

    public static void deleteUri(Context context, Uri uri) {
        // A content Uri is deleted through the ContentResolver, and the logged value is the row
        // count. Any other Uri is first turned into a file path by getPathFromUri.
        if (uri.toString().startsWith("content://")) {
            // content形式
            int delete = context.getContentResolver().delete(uri, null, null);
            Ut.common_i("ssjjFile", "dele file = " + delete);
        } else {
            //file形式
            boolean deleted = deleteFile(getPathFromUri(context, uri));
            Ut.common_i("ssjjFile", "dele file = " + deleted);
        }
    }

    private static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (null != uri) {
            // A Uri with no scheme or with the file scheme uses its path. A content Uri reads the
            // DATA column of the first row returned. Any other scheme, or a query with no rows,
            // leaves the result null.
            String scheme = uri.getScheme();
            if (null == scheme)
                filePath = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            filePath = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    /**
     * 截取路径中最后一个 "." 开始的扩展名，路径为空或不含 "." 时返回 null
     */
    public static String getExtension(String path) {
        // The extension keeps its dot and uses the last dot in the whole path: "/a/b.tar.gz" gives
        // ".gz", and "/a.b/c" gives ".b/c".
        if (!StringUtils.isEmpty(path) && path.contains(".")) {
            return path.substring(path.lastIndexOf("."));
        }
        return null;
    }

}
