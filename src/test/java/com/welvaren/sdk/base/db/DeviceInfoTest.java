/*
 * Tests how DeviceInfo picks and keeps a device id. The constructor starts a background lookup, so
 * each test passes the new object through started(), which polls until both deviceId and the
 * stored preference are non-empty. AdvertisingIdClient.setId sets the advertising id the lookup
 * sees, and clearAdId resets it after every test so one test's id cannot reach the next. A stored
 * id, whether from the preferences or, with storage permission, from a marker file, wins over a
 * changed advertising id.
 */
package com.welvaren.sdk.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.welvaren.sdk.NewDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Before
    public void newDevice() throws Exception {
        NewDevice.reset();
    }

    @After
    public void clearAdId() {
        AdvertisingIdClient.setId(null);
    }

    @Test
    public void deviceIdIsStoredEncryptedAndReadBackOnTheNextStart() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AdvertisingIdClient.setId("ad-7f3e");
        assertEquals("ad-7f3e", started(new DeviceInfo(ctx)).deviceId);
        String stored = stored(ctx);
        // An empty value would mean nothing was stored, and one holding "ad-7f3e" would mean the
        // id was kept in plain form; both fail.
        assertFalse(stored.isEmpty() || stored.contains("ad-7f3e"));

        // The next start finds the stored id before the advertising id, which has changed.
        AdvertisingIdClient.setId("ad-other");
        // A second DeviceInfo on the same context must read "ad-7f3e" back even though the
        // advertising id is now "ad-other".
        assertEquals("ad-7f3e", started(new DeviceInfo(ctx)).deviceId);
    }

    @Test
    public void withStoragePermissionTheIdComesBackFromItsMarkerFileOnceThePrefsAreGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Write permission plus mounted storage lets the first start also leave the marker file on
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdvertisingIdClient.setId("ad-51c0");
        started(new DeviceInfo(app));
        // commit() clears the preferences at once, so the marker file is the only place left to
        // supply "ad-51c0".
        app.getSharedPreferences(DeviceInfo.PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();

        AdvertisingIdClient.setId("ad-other");
        assertEquals("ad-51c0", started(new DeviceInfo(app)).deviceId);
    }

    /** Waits for the background lookup, which stores the id after setting it. */
    private static DeviceInfo started(DeviceInfo info) throws InterruptedException {
        // At most 200 polls of 20 ms, about four seconds. On timeout the loop returns without
        // failing, and the caller's assertion reports the miss.
        for (int i = 0; i < 200 && (info.deviceId.isEmpty() || stored(info.appContext).isEmpty()); i++) {
            Thread.sleep(20);
        }
        return info;
    }

    private static String stored(Context ctx) {
        // Reads the raw stored value, with "" when the key is absent; the loop above treats "" as
        // not yet stored.
        return ctx.getSharedPreferences(DeviceInfo.PREF_NAME, Context.MODE_PRIVATE).getString(DeviceInfo.PREF_KEY_UID, "");
    }
}
