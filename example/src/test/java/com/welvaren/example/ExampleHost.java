package com.welvaren.example;

import android.content.Intent;

import com.welvaren.standin.GameServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the example game under Robolectric: {@code main(job)} starts the server stand-in on
 * 127.0.0.1, then the game Activity with the job named on the command line (default "ready"; several
 * jobs, such as "guest,translate", run one after the other), and after each lets the main looper
 * run for two seconds, while the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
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
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return game;
    }

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer();
        server.start();
        try {
            for (String job : System.getProperty("example.job", "ready").split(",")) {
                play(job, server.getBaseUrl());
                for (int i = 0; i < 100; i++) { // the server's answers arrive on the main looper
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
            }
        } finally {
            server.stop();
        }
    }
}
