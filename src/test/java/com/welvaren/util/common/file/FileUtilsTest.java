/*
 * Exercises FileUtils and FilePathUtils under both storage paths. Under legacy storage, files are
 * handled by path and Uris use the file scheme. Under scoped storage they go through MediaStore,
 * which here is the MediaProvider below registered for the authority "media", and Uris use the
 * content scheme. Each scoped test registers the provider before any file call, because the
 * handlers query, insert, open and delete through it. The remaining tests check FileAccessor's
 * MediaStore Uri for a relative path, the parent path of an internal file, and the FileProvider
 * Uri of a file in the app's files folder.
 */
package com.welvaren.util.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.welvaren.util.common.file.directory.DirectoryNames;
import com.welvaren.util.common.file.mediastore.FileAccessor;
import com.welvaren.util.common.file.mediastore.MediaStoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** Text files written, read and deleted on both storage paths, and the FileProvider's Uri. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** The system's media provider as the file handlers use it: a row per file, the file at _data. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A row's id is its position in this list plus one, so the first insert gets id 1; entries
         * are never removed, so ids stay stable.
         */
        private final List<String> data = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rebuilds the real path as storage root, RELATIVE_PATH and DISPLAY_NAME;
            // "Download/notes" and "notes" give root/Download/notes/notes.
            data.add(Environment.getExternalStorageDirectory() + "/" + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            return ContentUris.withAppendedId(uri, data.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // The first selection argument is taken as the full path; an unknown path gives an
            // empty cursor, the not-found answer.
            if (data.contains(args[0])) {
                // indexOf plus one turns the list position back into the id that insert returned.
                cursor.addRow(new Object[]{data.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(data.get((int) ContentUris.parseId(uri) - 1));
            // The parent folders are made here because the provider, not the caller, holds the
            // real file.
            file.getParentFile().mkdirs();
            // The caller's mode string goes through parseMode, so whether the file is truncated
            // depends on the mode the handler asks for.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // One row is reported deleted only if the file was actually removed; the list entry
            // stays.
            return new File(data.get((int) ContentUris.parseId(uri) - 1)).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        MediaStoreHelper.init(context); // as the SDK's start does
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The folder and the file share a name, so the parent path must be cut at the last match. */
    private void writeReadDelete(String expectedScheme) {
        // Folder and file are both "notes", so cutting the parent path at the first "notes" would
        // give the wrong folder.
        String path = FilePathUtils.getExternalStoragePath(context) + "/Download/notes/notes";
        FileUtils.writeStringToFile(context, path, "héllo");
        // The text reads back with a trailing newline, and the é checks that UTF-8 survives the
        // write and the read.
        assertEquals("héllo\n", FileUtils.readFileText(context, path, "utf-8"));
        Uri uri = FileUtils.getUriForPath(context, path);
        assertEquals(expectedScheme, uri.getScheme());
        FileUtils.deleteUri(context, uri);
        assertFalse(new File(path).exists());
    }

    @Test
    public void legacyStorage() {
        // Legacy storage selects the path-based branch; without it the scoped branch would need a
        // provider.
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        writeReadDelete("file");
    }

    @Test
    public void scopedStorageThroughMediaStore() {
        // Registers MediaProvider under the authority "media", the one MediaStore Uris carry.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        writeReadDelete("content");
    }

    /** A shorter text written over a longer one through MediaStore leaves none of the longer one behind. */
    @Test
    public void scopedOverwriteWithShorterText() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String path = FilePathUtils.getExternalStoragePath(context) + "/Download/notes.txt";
        FileUtils.writeStringToFile(context, path, "a longer text");
        FileUtils.writeStringToFile(context, path, "short");
        // Exactly "short\n" shows the file was cut to the new length, with no tail of the longer
        // text left behind.
        assertEquals("short\n", FileUtils.readFileText(context, path, "utf-8"));
    }

    /** A relative path with a file type is placed in that type's folder and gets its MediaStore row. */
    @Test
    public void scopedRelativePathWithType() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Uri uri = new FileAccessor(context, "notes/a.txt", DirectoryNames.getDownloadDir()).getUri();
        // Downloads collection on the external volume, with id 1 as the first row inserted into
        // this new provider.
        assertEquals("content://media/external/downloads/1", uri.toString());
    }

    /** An internal file's parent is cut after the app's data folder, as an external one's after the storage root. */
    @Test
    public void internalParentPath() {
        // The expected parent runs from the app's data folder down to the file's folder, giving
        // "files/notes".
        assertEquals("files/notes", FilePathUtils.getParentPath(context, context.getFilesDir() + "/notes/a.txt"));
    }

    @Test
    public void fileProviderUri() {
        Uri uri = FileUtils.getUriForFile(context, new File(context.getFilesDir(), "a.txt"));
        // The authority and the "files" segment come from the app's FileProvider setup, not from
        // the path alone.
        assertEquals("content://com.welvaren.sdk.welvaren.fileprovider/files/a.txt", uri.toString());
    }
}
