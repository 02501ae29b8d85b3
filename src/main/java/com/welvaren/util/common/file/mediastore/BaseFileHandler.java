/*
 * Resolves a caller's path into the fields a storage strategy needs, then turns them into a Uri,
 * creating the file first when it is missing. A subclass fills absolutePath and its own fields in
 * resolvePaths, which each constructor calls last, after its own fields are set. getUri checks
 * existence through absolutePath, calls createFile, then buildUri. The two resolveType helpers map
 * a path's first folder or a name's extension to a type key, and fall back to the download type.
 */
package com.welvaren.util.common.file.mediastore;

import android.content.Context;
import android.net.Uri;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.error.coded.CodedSdkException;
import com.welvaren.util.common.file.FileUtils;
import com.welvaren.util.common.file.FilePathUtils;
import com.welvaren.util.common.file.directory.DirectoryNames;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFileHandler {

    protected Context context;
    String path, absolutePath;
    boolean isLegacy;
    String fileType;

    BaseFileHandler(Context context, String path) throws CodedSdkException {
        this.context = context;
        this.path = path;
        // Only this constructor computes isLegacy; the one taking fileType leaves it false, so an
        // app-private path given with a type goes through the non-legacy branches of
        // ScopedFileHandler.
        this.isLegacy = FilePathUtils.isAppPrivatePath(context, path);
        // resolvePaths runs inside the superclass constructor, so a subclass field with an
        // initializer would be reset after this returns and lose what resolvePaths stored.
        resolvePaths();
    }

    BaseFileHandler(Context context, String path, String fileType) throws CodedSdkException {
        this.context = context;
        this.path = path;
        this.fileType = fileType;
        resolvePaths();
    }

    protected abstract void resolvePaths() throws CodedSdkException;

    protected String resolveTypeFromPath(String relativePath) {
        //父路径
        String parentPath = FilePathUtils.getParentPath(context, relativePath);
        if (!StringUtils.isEmpty(parentPath)) {
            //查看父路径包含的根目录
            String firstDir;
            // Example: a parent path of "Pictures/trip" gives firstDir "Pictures", which equals
            // the folder name stored for the pictures type, so that type's key is returned.
            if (parentPath.contains("/")) {
                firstDir = parentPath.substring(0, parentPath.indexOf("/"));
            } else {
                firstDir = parentPath;
            }
            //判断是否为合法根目录，若为合法根目录，则对应为文件类型（文件夹名称）
            HashMap<String, String> directories = MediaStoreHelper.getDirectoryNames();
            for (Map.Entry<String, String> entry : directories.entrySet()) {
                if (entry.getValue().equals(firstDir)) {
                    return entry.getKey();
                }
            }
        }
        return DirectoryNames.getDownloadDir();
    }

    protected String resolveTypeFromName(String fileName) {
        String type = DirectoryNames.getDownloadDir();
        if (!StringUtils.isEmpty(fileName)) {
            if (fileName.contains(".")) {
                String extension = FileUtils.getExtension(fileName);
                if (!StringUtils.isEmpty(extension)) {
                    type = MediaStoreHelper.getFileTypeByExtension(extension);
                    // An extension missing from the table gives null here, so unknown ones such as
                    // .xyz, like names without a dot, end as the download type.
                    if (type == null) {
                        type = DirectoryNames.getDownloadDir();
                    }
                }
            }
        }
        return type;
    }

    protected abstract boolean createFile();

    protected abstract Uri buildUri();

    Uri getUri(){
        if(!isFileExisting()){
            // buildUri runs whether or not createFile succeeds.
            if(createFile()){
                return buildUri();
            }
        }
        return buildUri();
    }

    boolean isFileExisting() {
        return FileUtils.isPathExisting(absolutePath);
    }

    protected String getAbsolutePath() {
        Ut.common_i("SdkFile", "绝对路径为：" + absolutePath);
        return absolutePath;
    }
}
