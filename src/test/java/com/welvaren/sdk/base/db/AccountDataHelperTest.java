/*
 * Checks where the account-history databases end up on disk. Each test starts from
 * NewDevice.reset(), then calls init with the application context before openDatabase, since
 * opening needs an initialised helper. The first test expects the file under the app's files
 * folder. The second grants shared external storage on a legacy-storage device and still expects
 * both AccountDataHelper and OverSeasAccountDataHelper to stay there.
 */
package com.welvaren.sdk.base.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.welvaren.sdk.NewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AccountDataHelperTest {

    @Before
    public void newDevice() throws Exception {
        NewDevice.reset();
    }

    @Test
    public void withoutStoragePermissionTheHistoryGoesToTheAppsOwnFolder() {
        Context ctx = RuntimeEnvironment.getApplication();
        AccountDataHelper.init(ctx);
        assertNotNull(AccountDataHelper.openDatabase());
        // The expected path is getFilesDir() plus "welvaren/bin/" plus the name from
        // getDbName(ctx); isFile() fails if openDatabase created the file anywhere else.
        assertTrue(new File(ctx.getFilesDir(), "welvaren/bin/" + AccountDataHelper.getDbName(ctx)).isFile());
    }

    @Test
    public void withStoragePermissionTheHistoriesStayInTheAppsOwnFolder() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A device without scoped storage, where the external storage is shared with other apps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A mounted state together with the legacy flag describes the shared-storage device from
        // the comment above; the asserts below show that neither helper moves there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        AccountDataHelper.init(ctx);
        OverSeasAccountDataHelper.init(ctx);
        // Both paths are compared by prefix, so any subfolder of getFilesDir() passes.
        assertTrue(AccountDataHelper.openDatabase().getPath().startsWith(ctx.getFilesDir().getPath()));
        assertTrue(OverSeasAccountDataHelper.openDatabase().getPath().startsWith(ctx.getFilesDir().getPath()));
    }
}
