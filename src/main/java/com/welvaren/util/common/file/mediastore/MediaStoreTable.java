/*
 * Groups one MediaStore collection's content Uri, that Uri as a string, and the names of its id,
 * data, display-name, relative-path and MIME-type columns. MediaStoreHelper builds one per
 * collection in initTables and reads it through these getters; nothing here changes a field after
 * construction.
 */
package com.welvaren.util.common.file.mediastore;

import android.net.Uri;

class MediaStoreTable {

    //各数据表的uri与column映射
    private Uri contentUri;
    private String uriString;
    private String idColumn, dataColumn, displayNameColumn, relativePathColumn, mimeTypeColumn;

    MediaStoreTable(Uri contentUri, String uriString, String idColumn, String dataColumn, String displayNameColumn, String relativePathColumn, String mimeTypeColumn) {
        this.contentUri = contentUri;
        // Kept as text so ScopedFileHandler can parse it and append a row id.
        this.uriString = uriString;
        this.idColumn = idColumn;
        this.dataColumn = dataColumn;
        this.displayNameColumn = displayNameColumn;
        this.relativePathColumn = relativePathColumn;
        this.mimeTypeColumn = mimeTypeColumn;
    }

    Uri getContentUri() {
        return contentUri;
    }

    String getUriString() {
        return uriString;
    }

    String getIdColumn() {
        return idColumn;
    }

    String getDataColumn() {
        return dataColumn;
    }

    String getDisplayNameColumn() {
        return displayNameColumn;
    }

    String getRelativePathColumn() {
        return relativePathColumn;
    }

    String getMimeTypeColumn() {
        return mimeTypeColumn;
    }
}
