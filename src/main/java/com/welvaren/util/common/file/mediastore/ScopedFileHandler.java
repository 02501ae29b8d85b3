/*
 * Maps a caller's path onto MediaStore on scoped-storage devices. resolvePaths derives fileType,
 * relativePath under a standard top-level folder, fileName and absolutePath; createFile inserts a
 * MediaStore row with those values, and buildUri finds the row by absolute path and returns its
 * content Uri. App-private paths (isLegacy) skip MediaStore and use java.io and file Uris.
 * Absolute paths outside the standard folders are moved under their type's folder while resolving,
 * yet buildUri returns a file Uri of the original path for them.
 */
package com.welvaren.util.common.file.mediastore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.error.coded.CodedSdkException;
import com.welvaren.util.common.file.FilePathUtils;
import com.welvaren.util.common.file.directory.DirectoryNames;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScopedFileHandler extends BaseFileHandler {

    /**
     * Folder below the external storage root, such as "Download", written to the row's
     * relative-path column.
     */
    private String relativePath;
    private String fileName;

    ScopedFileHandler(Context context, String path) throws CodedSdkException {
        super(context, path);
    }

    ScopedFileHandler(Context context, String path, String fileType) throws CodedSdkException {
        super(context, path, fileType);
    }

    @Override
    protected void resolvePaths() throws CodedSdkException {
        if (FilePathUtils.isAbsolutePath(context, path)) {
            fileName = FilePathUtils.getFileName(path);
            if (isLegacy) {
                // App-private absolute paths set only absolutePath and fileName; fileType and
                // relativePath stay as given or null, and the final check below is skipped.
                absolutePath = path;
            } else {
                //传入的是绝对路径
                if (!isLegalPath(context, path)) {
                    //首先，若fileType为null，根据文件后缀来判定
                    if (fileType == null) {
                        fileType = resolveTypeFromName(fileName);
                    }
                    //如果path不带有父路径，则需要根据fileType来补齐
                    if (!StringUtils.isEmpty(FilePathUtils.getParentPath(context, path))) {
                        // The file is moved under its type's folder, keeping its parent path
                        // beneath it, and absolutePath is rebuilt to match, so createFile inserts
                        // the row at this new place.
                        relativePath = MediaStoreHelper.getDirectoryName(fileType) + File.separator + FilePathUtils.getParentPath(context, path);
                    } else {
                        relativePath = MediaStoreHelper.getDirectoryName(fileType);
                    }
                    absolutePath = FilePathUtils.getExternalStoragePath(context) + File.separator + relativePath + File.separator + fileName;
                } else {
                    //未传入fileType，根据第一级目录名称判定fileType
                    if (fileType == null) {
                        // resolveTypeFromPath reads the first folder of the parent path and falls
                        // back to the download type when it matches no standard folder.
                        fileType = resolveTypeFromPath(path);
                    }
                    //存在fileType与父路径不一致的情况，直接根据传入的路径为准
                    absolutePath = path;
                    relativePath = FilePathUtils.getParentPath(context, path);
                }
            }
        } else {
            //fileType不能为null
            if (fileType == null) {
                throw new CodedSdkException(20001, "File Type is null!");
            }
            // 去掉开头的分隔符后，含子目录时拆分出父路径与文件名，否则整个path即为文件名
            if (File.separator.equals(path.substring(0, 1))) {
                path = path.substring(1);
            }
            // After the strip, a bare name such as "a.jpg" has no separator, so it becomes
            // fileName with an empty relativePath.
            if (path.indexOf(File.separator) > 0) {
                relativePath = FilePathUtils.getParentPath(context, path);
                fileName = FilePathUtils.getFileName(path);
            } else {
                relativePath = "";
                fileName = path;
            }

            if (Ut.isStringEmpty(relativePath)) {
                relativePath = MediaStoreHelper.getDirectoryName(fileType);
            } else {
                relativePath = MediaStoreHelper.getDirectoryName(fileType) + File.separator + relativePath;
            }
            // Example: "/a.jpg" with the download type gives relativePath "Download", fileName
            // "a.jpg" and absolutePath of the storage root + "/Download/a.jpg".
            absolutePath = FilePathUtils.getExternalStoragePath(context) + File.separator + relativePath + File.separator + fileName;
        }

        if (!isLegacy) {
            // Non-legacy resolution needs all three parts; an empty one fails here with code 10000
            // rather than reaching createFile or buildUri.
            if (StringUtils.isEmpty(absolutePath) || StringUtils.isEmpty(relativePath) || StringUtils.isEmpty(fileName)) {
                //若根据传入的相对路径，不可获取得到文件路径
                throw new CodedSdkException(10000, "File path is illegal!");
            }
            Ut.common_i("SdkFile", "文件类型：" + MediaStoreHelper.getDirectoryName(fileType));
            Ut.common_i("SdkFile", "absolutePath = " + absolutePath);
            Ut.common_i("SdkFile", "relativePath = " + relativePath);
            Ut.common_i("SdkFile", "fileName = " + fileName);
        }
    }

    @Override
    protected boolean createFile() {
        // Checks absolutePath on disk first, so an existing file gets no second row.
        if (isFileExisting()) {
            return true;
        }
        if (isLegacy) {
            try {
                // createNewFile does not create parent folders; a missing parent raises
                // IOException and gives false.
                return new File(absolutePath).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return insertMediaRecord(fileType, relativePath, fileName);
        }
    }

    @Override
    protected Uri buildUri() {
        Uri uri = null;
        if (isLegacy) {
            uri = Uri.fromFile(new File(absolutePath));
        } else {
            // An absolute path outside the standard media directories gets a file Uri and is not
            // looked up in MediaStore; a relative one was placed under its type's directory.
            if (FilePathUtils.isAbsolutePath(context, path) && !isLegalPath(context, path)) {
                Log.e("SdkFile", "传入路径：" + path + ",该路径并不符合分区存储规范，只可进行读取，请尽早迁移至合法路径");
                return Uri.fromFile(new File(path));
            }
            try {
                // Finds the row whose data column holds absolutePath, asking only for its id.
                Cursor cursor = context.getContentResolver().query(MediaStoreHelper.getContentUri(fileType),
                        new String[]{MediaStoreHelper.getIdColumn(fileType)},
                        MediaStoreHelper.getDataColumn(fileType) + "=? ",
                        new String[]{absolutePath},
                        null);

                if (cursor != null && cursor.moveToFirst()) {
                    // The column is looked up by MediaStore.MediaColumns._ID, the same "_id" name
                    // requested through FileColumns._ID.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri baseUri = Uri.parse(MediaStoreHelper.getTableUriString(fileType));
                    cursor.close();
                    uri = Uri.withAppendedPath(baseUri, "" + id);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                Ut.common_e("SdkFile", "查询文件异常，" + e.getMessage());
            }
        }
        // Null when no row matches absolutePath, for example before createFile inserted one, or
        // when the query threw.
        return uri;
    }

    /**
     * 判断路径是否合法，即是否能直接进行写操作
     *
     * @param context Context
     * @param path    文件所在路径(绝对路径)
     * @return 判定结果
     */
    private boolean isLegalPath(Context context, String path) {
        if (Ut.isStringEmpty(path)) {
            Ut.common_i("SdkFile", "该绝对路径为空");
            return false;
        }
        String exPath = FilePathUtils.getExternalStoragePath(context);

        // Strips the storage root and the separator after it, then splits, so path must begin with
        // that root. Example: root + "/Pictures/a.jpg" gives first segment "Pictures", which is
        // legal; root + "/MyApp/a.jpg" gives "MyApp", which is not.
        String[] splits = path.substring(exPath.length() + 1).split(File.separator);
        if (splits.length > 0) {
            //检查第一级子目录是否合法
            if (Ut.isStringEmpty(splits[0])) {
                return false;
            }
            HashMap<String, String> directories = MediaStoreHelper.getDirectoryNames();
            for (Map.Entry<String, String> entry : directories.entrySet()) {
                if (entry.getValue().equals(splits[0])) {
                    Ut.common_i("SdkFile", "该绝对路径为合法路径");
                    return true;
                }
            }
        }
        Ut.common_i("SdkFile", "该绝对路径为不合法路径");
        return false;
    }

    /**
     * 在分区存储下添加对应文件信息，并不会真正存储于本地
     *
     * @param fileType     增加的文件根目录，在{@link DirectoryNames}含有该设定（若设置自定义目录，须添加对应映射{@link MediaStoreHelper})
     * @param relativePath 文件所在相对目录(如 Download/test )
     * @param fileName     文件名称
     * @return 插入结果
     */
    private boolean insertMediaRecord(String fileType, String relativePath, String
            fileName) {
        // Capacity 3 matches the three values put below.
        ContentValues values = new ContentValues(3);
        try {
            // 设置文件名
            values.put(MediaStoreHelper.getDisplayNameColumn(fileType), fileName);
            //设置文件相对路径
            values.put(MediaStoreHelper.getRelativePathColumn(fileType), relativePath);
            //设置文件类型
            String mimeType = "image/*";
            if (DirectoryNames.getDcimDir().equals(fileType) || DirectoryNames.getPicturesDir().equals(fileType)) {
                mimeType = "image/*";
            } else if (DirectoryNames.getMusicDir().equals(fileType)) {
                mimeType = "audio/*";
            } else if (DirectoryNames.getMoviesDir().equals(fileType)) {
                mimeType = "video/*";
            } else if (DirectoryNames.getDownloadDir().equals(fileType)) {
                mimeType = "vnd.android.cursor.dir/download";
            }
            values.put(MediaStoreHelper.getMimeTypeColumn(fileType), mimeType);

            // The provider answers null when it rejects the row.
            return context.getContentResolver().insert(MediaStoreHelper.getContentUri(fileType), values) != null;
        } catch (Exception e) {
            // Any failure, including NullPointerException from a type with no table, ends as
            // false.
            Ut.common_e("SdkFile", "创建文件异常，" + e.getMessage());
        }
        return false;
    }
}
