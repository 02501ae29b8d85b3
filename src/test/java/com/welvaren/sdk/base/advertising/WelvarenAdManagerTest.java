/*
 * Runs the example game's guest login and rewarded video against a local GameServer. It checks
 * that the one available video rewards once and that a second show fails.
 */
package com.welvaren.sdk.base.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.standin.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Rewarded video, as the example game shows it after a guest login. */
@RunWith(RobolectricTestRunner.class)
public class WelvarenAdManagerTest {

    @Test
    public void watchedVideoRewardsOnceThenNoneIsLeft() throws Exception {
        // A fresh device, so no earlier login or singleton affects the guest login.
        ExampleHost.newDevice();
        GameServer server = new GameServer();
        server.start();
        try {
            ExampleHost.play("guest", server.getBaseUrl());
            // The login must finish before the ad is requested.
            ExampleHost.waitFor("login ok");
            GameActivity.printed.clear();
            ExampleHost.play("ad", server.getBaseUrl());
        } finally {
            // Stopped in finally even if play throws; the checks below need no server.
            server.stop();
        }
        // From index 1 on: the first line printed after clearing is not checked, and the rest must
        // be the availability line and one reward of 50.
        assertEquals(Arrays.asList("video available: true", "ad 0 成功 rewardAmount=50 rewardName=coins"),
                GameActivity.printed.subList(1, GameActivity.printed.size()));

        GameActivity.printed.clear();
        WelvarenAdManager ads = WelvarenAdManager.getInstance();
        assertFalse(ads.isRewardedVideoAvailable());
        ads.showRewardedVideoAd("DefaultRewardedVideo", "shop", (code, msg, params) -> GameActivity.printed.add(code + " " + msg + " " + params));
        // Idling the main looper lets the posted callback run before the check.
        ShadowLooper.idleMainLooper();
        // With no video left, the callback gets code 1, a failure text and null params.
        assertEquals(Arrays.asList("1 失败 null"), GameActivity.printed);
    }
}
