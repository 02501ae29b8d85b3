/*
 * Public entry point that picks a storage strategy once, at construction, and forwards Uri and
 * path requests to it. When FileUtils.isScopedStorage reports scoped storage the handler is a
 * ScopedFileHandler, otherwise a LegacyFileHandler; either constructor can throw CodedSdkException
 * from the handler's path resolution.
 */
package com.welvaren.util.common.file.mediastore;

import android.content.Context;
import android.net.Uri;

import com.welvaren.util.common.error.coded.CodedSdkException;
import com.welvaren.util.common.file.FileUtils;

public class FileAccessor {

    private BaseFileHandler handler;
    private Context context;

    public FileAccessor(Context context, String path) throws CodedSdkException {
        this.context = context;
        handler = createHandler(context, path);
    }

    public FileAccessor(Context context, String path, String fileType) throws CodedSdkException {
        this.context = context;
        handler = createHandler(context, path, fileType);
    }

    private BaseFileHandler createHandler(Context context, String path) throws CodedSdkException {
        if (FileUtils.isScopedStorage(context)) {
            // createHandler stores the handler in the field as well as returning it; the
            // constructor then assigns the same object again.
            handler = new ScopedFileHandler(context, path);
        } else {
            handler = new LegacyFileHandler(context, path);
        }
        return handler;
    }

    private BaseFileHandler createHandler(Context context, String path, String fileType) throws
            CodedSdkException {
        if (FileUtils.isScopedStorage(context)) {
            handler = new ScopedFileHandler(context, path, fileType);
        } else {
            handler = new LegacyFileHandler(context, path, fileType);
        }
        return handler;
    }

    public Uri getUri() {
        return handler.getUri();
    }

    public Uri buildUri() {
        // Unlike getUri this never creates the file, so it can give a Uri for a file that does not
        // exist, or null from the scoped handler when no MediaStore row matches.
        return handler.buildUri();
    }

    public String getAbsolutePath(){
        return handler.getAbsolutePath();
    }
}
