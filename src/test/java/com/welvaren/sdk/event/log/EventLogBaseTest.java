/*
 * Checks the events RoleEventHandler derives from the install time, each role's first login time,
 * the role's level and the time spent online. The first test backdates the install and role times,
 * starts the game with the events job, then moves the main looper clock to cross online-minute
 * marks. The second shows that release cancels the online-time marks still pending.
 */
package com.welvaren.sdk.event.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.sdk.event.EventsSent;
import com.welvaren.sdk.prefs.PrefsWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The events that the handler computes from the manifest's lists (install days 1-3-7, role-login
 * days 1-3-7, levels 10-20-30, online minutes 10-30-60), the install time and the stored times.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLogBaseTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void retentionRoleLevelAndOnlineTimeFireAsComputed() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Installed 3 days and an hour ago; the role r1 first logged in 1 day and an hour ago.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = now - 3 * DAY - 3600000;
        PrefsWriter.putLong(app, "sp_third_log", "sp_first_log_time_r1", now - DAY - 3600000);
        EventsSent.clear();

        GameActivity game = ExampleHost.play("events", "http://127.0.0.1:5/");
        assertEquals(Arrays.asList("retention_3", "Login role", "1D_retained", "level_10"), EventsSent.appsFlyer());
        assertEquals(EventsSent.appsFlyer(), EventsSent.facebook());
        // Firebase gets the same four events with spaces and underscores removed.
        assertEquals(Arrays.asList("retention3", "LoginRole", "1Dretained", "level10"), EventsSent.firebase());

        // Each retention is sent once; a level that is not listed is not sent.
        EventsSent.clear();
        ExampleHost.play("ready", "http://127.0.0.1:5/");
        EventLogManager.getInstance().logRoleLogin(game, "r1", "Hero");
        // Level 11 is not in 10-20-30, and retention_3 and 1D_retained were already sent, so only
        // Login role appears.
        EventLogManager.getInstance().logRoleLevelUp(game, "11");
        assertEquals(Arrays.asList("Login role"), EventsSent.appsFlyer());

        // The online-time marks are cumulative minutes: 10, then 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(Arrays.asList("Login role", "game_time_10minute"), EventsSent.appsFlyer());
        // At 29 minutes only the 10-minute mark has fired; one more minute reaches 30 and adds the
        // third event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertEquals(2, EventsSent.appsFlyer().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("game_time_30minute", EventsSent.appsFlyer().get(2));
    }

    @Test
    public void releaseStopsTheOnlineTimeMarks() {
        GameActivity game = ExampleHost.play("ready", "http://127.0.0.1:5/");
        RoleEventHandler handler = new RoleEventHandler();
        handler.init(game);
        handler.startGameTimeTracking(game);
        EventsSent.clear();
        // Released right after tracking starts, so 10 minutes of looper time send nothing and the
        // 10-minute mark never fires.
        handler.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(Collections.emptyList(), EventsSent.appsFlyer());
    }
}
