package com.welvaren.sdk.base.db;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welvaren.sdk.NewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertTrue(new File(ctx.getFilesDir(), "welvaren/bin/" + AccountDataHelper.getDbName(ctx)).isFile());
    }
}
