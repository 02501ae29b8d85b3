/*
 * Checks three parts of Ut. The typed preference setters and getters must round-trip per file and
 * key. The debug log must print only after a marker file is written at the external storage root
 * and Ut.init runs again. toastInMainThread called from a worker thread must show its toast only
 * once the main looper runs.
 */
package com.welvaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.welvaren.util.common.file.mediastore.MediaStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Ut's typed preferences, its debug-log switch and its toast. */
@RunWith(RobolectricTestRunner.class)
public class UtTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedPrefsRoundTrip() {
        Ut.setIntParam(context, "game", "level", 7);
        // 1L << 40 needs more than 32 bits, so a long kept as an int would fail the check.
        Ut.setLongParam(context, "game", "time", 1L << 40);
        Ut.setDoubleParam(context, "game", "rate", 0.25);
        Ut.setFloatParam(context, "game", "volume", 0.5f);
        Ut.setBoolParam(context, "game", "sound", true);
        Ut.setCharParam(context, "game", "grade", 'B');
        Ut.setStringParam(context, "game", "name", "hero");
        assertEquals(7, Ut.getIntParam(context, "game", "level", 0));
        assertEquals(1L << 40, Ut.getLongParam(context, "game", "time", 0));
        // A delta of 0 is enough because 0.25 and 0.5 are exact in binary.
        assertEquals(0.25, Ut.getDoubleParam(context, "game", "rate", 0), 0);
        assertEquals(0.5f, Ut.getFloatParam(context, "game", "volume", 0), 0);
        assertTrue(Ut.getBoolParam(context, "game", "sound", false));
        assertEquals('B', Ut.getCharParam(context, "game", "grade", ' '));
        assertEquals("hero", Ut.getStringParam(context, "game", "name", null));
        // A value that does not parse, and a missing key, give the default.
        assertEquals(-1, Ut.getIntParam(context, "game", "name", -1));
        assertEquals("none", Ut.getStringParam(context, "other", "name", "none"));
    }

    @Test
    public void debugLogOnlyWithMarkerFile() {
        MediaStoreHelper.init(context); // as the SDK's start does, before Ut.init
        // The permission is granted first, so the only change between the two init calls is the
        // marker file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Ut.init(context);
        Ut.base_i("quiet", "UtTest");
        // Before the marker file exists, logging is off and nothing is logged under the base tag.
        assertFalse(Ut.isOpenLog());
        assertTrue(ShadowLog.getLogsForTag("43_BASE").isEmpty());

        // The marker's JSON sets only "base", so after init base_i logs and sdk_i stays silent.
        Ut.writeStrDataByFile(new File(Ut.getExStorageRootPath(context), "ssjj_debug.jpg").getPath(), "{\"base\":1}", false);
        // The switch is read at init, so init runs again after the file is written.
        Ut.init(context);
        Ut.base_i("loud", "UtTest");
        Ut.sdk_i("off", "UtTest");
        assertTrue(Ut.isOpenLog());
        // A line is logged as the message, " -> ", then the tag.
        assertEquals("loud -> UtTest", ShadowLog.getLogsForTag("43_BASE").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("43_SDK").isEmpty());
    }

    @Test
    public void toastFromBackgroundThreadShowsOnMainThread() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Ut.toastInMainThread(activity, "saved");
            }
        });
        worker.start();
        // join makes sure the worker has posted the toast; the null check then shows it waits on
        // the main looper.
        worker.join();
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
