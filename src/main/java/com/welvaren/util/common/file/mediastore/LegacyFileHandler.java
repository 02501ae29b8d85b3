/*
 * Handles files through plain java.io paths when scoped storage is not in effect. resolvePaths
 * turns a relative path into one under the external storage root and the type's standard folder,
 * buildUri wraps absolutePath in a file Uri, and createFile makes any missing folders and the
 * empty file.
 */
package com.welvaren.util.common.file.mediastore;

import android.content.Context;
import android.net.Uri;

import com.welvaren.util.Ut;
import com.welvaren.util.common.error.coded.CodedSdkException;
import com.welvaren.util.common.file.FilePathUtils;

import java.io.File;

public class LegacyFileHandler extends BaseFileHandler {

    LegacyFileHandler(Context context, String path) throws CodedSdkException {
        super(context, path);
    }

    LegacyFileHandler(Context context, String path, String fileType) throws CodedSdkException {
        super(context, path, fileType);
    }

    @Override
    protected void resolvePaths() {
        if (!FilePathUtils.isAbsolutePath(context, path)) {
            /*
               需要传入文件类型
               传入路径可能应为，[xxx]/test.jpeg , [/]Download/test.jpeg
             */
            buildPath();
        }
        // buildPath rewrites path itself, so path and absolutePath hold the same string afterwards
        // and createFile can work from path.
        absolutePath = path;
    }

    @Override
    protected Uri buildUri() {
        return Uri.fromFile(new File(absolutePath));
    }

    @Override
    protected boolean createFile() {
        if (isFileExisting()) {
            return true;
        }
        return createFileAt(path);
    }

    //创建对应路径下的文件
    private boolean createFileAt(String path) {
        boolean result = false;
        // Example: "/storage/emulated/0/Download/a.txt" gives dirName
        // "/storage/emulated/0/Download" and fileName "a.txt"; these substrings sit outside the
        // try, so a path with no separator throws instead of returning false.
        String dirName = path.substring(0, path.lastIndexOf(File.separator));
        String fileName = path.substring(path.lastIndexOf(File.separator) + 1);
        Ut.common_i("SdkFile", "dirName = " + dirName);
        Ut.common_i("SdkFile", "fileName = " + fileName);
        try {
            File dir = new File(dirName);
            // mkdirs also creates missing parents; false from it or from createNewFile, or any
            // exception, leaves result false.
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                if (!file.exists()) {
                    if (file.createNewFile()) {
                        result = true;
                    }
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //根据传入的相对路径与指定的操作文件类型，获取绝对路径
    private void buildPath() {
        if (!Ut.isStringEmpty(path)) {
            if (path.indexOf(File.separator) != 0) {
                path = File.separator + path;
            }
            // Example: "test.jpeg" with the download type becomes the storage root +
            // "/Download/test.jpeg"; the folder name comes from a map filled only by
            // MediaStoreHelper.init, so init must run first.
            path = FilePathUtils.getExternalStoragePath(context) + File.separator + MediaStoreHelper.getDirectoryName(fileType) + path;
        }
    }
}
