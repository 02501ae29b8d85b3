/*
 * Follows a register and a login through LoginManager to the AppsFlyer, Facebook and Firebase
 * event lists, against a local GameServer. The play helper resets the SDK singletons, starts the
 * example game with a job and idles the main looper until Firebase has an event, which marks the
 * end of the login. EventsSent is cleared before each step, so each assertion sees only that
 * step's events, in order. The advertising id and the server are set up once and undone in
 * finally, even when an assertion fails.
 */
package com.welvaren.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.NewDevice;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.standin.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Logins and registers through LoginManager, against the server stand-in, reach the three SDKs. */
@RunWith(RobolectricTestRunner.class)
public class EventLogManagerTest {

    @Test
    public void registerAndLoginReachTheAnalyticsSdks() throws Exception {
        // A device whose player agreed to the terms.
        AdvertisingIdClient.setId("38400000-8cf0-11bd-b23e-10b96e40000d");
        PrefsWriter.putBoolean(RuntimeEnvironment.getApplication(), "ssjj_protocol", "has_show", true);
        GameServer server = new GameServer();
        server.start();
        try {
            // The first start makes a guest account: a register.
            EventsSent.clear();
            GameActivity game = play(server, "guest");
            // The start has started AppsFlyer with the manifest's key.
            assertTrue(AppsFlyerLib.getInstance().started && "example-af-key".equals(AppsFlyerLib.getInstance().devKey));
            // Each SDK has its own names for the same step: Facebook's registration uses its
            // standard event name, and Firebase's login is lowercase.
            assertEquals(Arrays.asList("Register", "Login"), EventsSent.appsFlyer());
            assertEquals(Arrays.asList("fb_mobile_complete_registration", "Login"), EventsSent.facebook());
            assertEquals(Arrays.asList("Register", "login"), EventsSent.firebase());

            // The new account's first role goes to AppsFlyer once.
            EventLogManager.getInstance().logRoleCreate(game, "r1");
            // A second role for the same account adds no AppsFlyer event, while Firebase logs
            // CreateRole for both roles.
            EventLogManager.getInstance().logRoleCreate(game, "r2");
            assertEquals(Arrays.asList("Register", "Login", "Create role"), EventsSent.appsFlyer());
            assertEquals(Arrays.asList("Register", "login", "CreateRole", "CreateRole"), EventsSent.firebase());

            // The next start logs the saved account in: a login.
            EventsSent.clear();
            play(server, "login");
            assertEquals(Arrays.asList("Login"), EventsSent.appsFlyer());
            assertEquals(Arrays.asList("Login"), EventsSent.facebook());
            assertEquals(Arrays.asList("login"), EventsSent.firebase());

            // The SDK's own step events go out under their names.
            LoginManager.getInstance().showPasswordPage();
            assertEquals(Arrays.asList("Login", "pwd_open_page"), EventsSent.appsFlyer());
            // Firebase gets the step name with its underscores removed, so pwd_open_page becomes
            // pwdopenpage.
            assertEquals("pwdopenpage", EventsSent.firebase().get(1));
        } finally {
            server.stop();
            AdvertisingIdClient.setId(null);
        }
    }

    /** Starts the game anew (no SDK singleton left from before) with a job that logs in. */
    private static GameActivity play(GameServer server, String job) throws Exception {
        NewDevice.reset();
        GameActivity game = ExampleHost.play(job, server.getBaseUrl());
        // Until the server has answered and the login has ended.
        for (int i = 0; i < 250 && EventsSent.firebase().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return game;
    }
}
