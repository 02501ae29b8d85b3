/*
 * Runs the example game's jobs as one Robolectric test. main puts the job list into a system
 * property and starts JUnitCore on this class, and the run test reads that list back. The test
 * prepares the device once and starts a GameServer, then plays each job in turn against the
 * server's base URL, pumping the main looper after each. GameActivity.printed is the state shared
 * with the game: the game appends lines and waitFor takes them out.
 */
package com.welvaren.example;

import android.content.Intent;
import android.widget.TabHost;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvaren.sdk.NewDevice;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.standin.GameServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Runs the example game under Robolectric: {@code main(job)} starts the server stand-in on
 * 127.0.0.1, then, on a {@link #newDevice new device}, the game Activity with the job named on the
 * command line (default "ready"; several jobs, such as "guest,translate", run one after the other),
 * and after each lets the main looper run for two seconds, while the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ExampleHost.RealTabHost.class, ExampleHost.RealTabSpec.class})
public class ExampleHost {
    /**
     * Robolectric's own TabHost shadow keeps the tabs apart from the views and finds the tab row only
     * in an Activity; these empty shadows leave the share dialog's tabs to the real TabHost.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static void main(String[] args) {
        // Set before JUnitCore.run so that Robolectric sees it when it starts the test.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The test reads the job list from this property, because JUnitCore passes no arguments
        // on; with no argument the list is "ready".
        System.setProperty("example.job", args.length > 0 ? args[0] : "ready");
        Result r = new JUnitCore().run(ExampleHost.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves a non-daemon main thread behind
    }

    /** Starts the game with a job and runs the main looper until nothing is left to do. */
    public static GameActivity play(String job, String server) {
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_JOB, job).putExtra(GameActivity.EXTRA_SERVER, server);
        // setup() drives the Activity through create, start and resume, so onCreate has already
        // started the job when this returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    /**
     * For a test: a new device, with no SDK singleton left from the test before, an advertising id,
     * and a player who agreed to the terms on an earlier start.
     */
    public static void newDevice() throws Exception {
        NewDevice.reset();
        GameActivity.printed.clear();
        AdvertisingIdClient.setId("38400000-8cf0-11bd-b23e-10b96e40000d");
        PrefsWriter.putBoolean(RuntimeEnvironment.getApplication(), "ssjj_protocol", "has_show", true);
    }

    /** For a test: runs the main looper until the game prints a line that starts so, and takes it. */
    public static String waitFor(String prefix) throws InterruptedException {
        // At most 250 rounds of about 20 ms each, about five seconds, before it gives up and
        // reports the lines still unread.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            for (String line : GameActivity.printed) {
                if (line.startsWith(prefix)) {
                    // Removing inside the for-each works only because the method returns at once;
                    // the line is taken so that a second waitFor with the same prefix finds the
                    // next one.
                    GameActivity.printed.remove(line);
                    return line;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no '" + prefix + "' in " + GameActivity.printed);
    }

    @Test
    public void run() throws Exception {
        // Called once for all jobs, so a later job sees what an earlier one left behind, such as
        // the login of "guest" in "guest,translate".
        newDevice();
        GameServer server = new GameServer();
        server.start();
        try {
            // Jobs are split on commas and played in order, each in a new Activity.
            for (String job : System.getProperty("example.job", "ready").split(",")) {
                play(job, server.getBaseUrl());
                for (int i = 0; i < 100; i++) { // the server's answers arrive on the main looper
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
            }
        } finally {
            // In finally, so the server stops even when a job throws.
            server.stop();
        }
    }
}
