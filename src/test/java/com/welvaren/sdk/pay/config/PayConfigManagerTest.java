package com.welvaren.sdk.pay.config;

import static org.junit.Assert.assertTrue;

import com.welvaren.sdk.pay.PayGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay config that the login fetches for its player. */
@RunWith(RobolectricTestRunner.class)
public class PayConfigManagerTest {
    private final PayGame device = new PayGame();

    @Before
    public void start() throws Exception {
        device.start();
    }

    @After
    public void stop() {
        device.server.stop();
    }

    @Test
    public void loginFetchesShowThirdPartyPay() throws Exception {
        // The flag is static, so it is cleared first; a true left over from another test would
        // otherwise pass without any fetch.
        PayConfigManager.showThirdPartyPay = false;
        device.play("guest", "login ok");
        assertTrue(PayGame.until(() -> PayConfigManager.showThirdPartyPay));
    }
}
