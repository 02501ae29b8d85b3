package com.welvaren.sdk.pay.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;

import com.welvaren.billing.util.BillingHelper;
import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.example.ExampleHost;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.pay.PayGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** Google Play purchases from the example game's pay panel, with the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest {
    private final PayGame device = new PayGame();

    @Before
    public void start() throws Exception {
        device.start();
        // A device with the Play store.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the package on the shadow package manager makes later lookups find the store.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    @After
    public void stop() {
        device.server.stop();
    }

    @Test
    public void purchaseEndsUnpaidUnlessApprovedThenIsReportedAndConsumed() throws Exception {
        Dialog panel = device.pay();
        User user = LoginManager.getInstance().getCurrentUser();
        // 4100 ms clears the 4 s guard with 100 ms to spare; the same wait comes before every tap.
        Thread.sleep(4100); // billing was set up at the start: the player taps after its 4 s guard
        PayGame.button(panel, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(BillingHelper.getOwnedPurchases().isEmpty());
        assertTrue(device.server.getGoogleOrders().isEmpty());

        BillingHelper.approveNextPurchase();
        Thread.sleep(4100);
        PayGame.button(panel, 1).performClick();
        // Both must hold: the order reached the server and the purchase was consumed, which
        // empties the owned list.
        assertTrue(PayGame.until(() -> !device.server.getGoogleOrders().isEmpty()
                && BillingHelper.getOwnedPurchases().isEmpty()));
        Map<String, String> order = device.server.getGoogleOrders().values().iterator().next();
        String developerPayload = new JSONObject(order.get("originalData")).getString("developerPayload");
        // The parts joined by "_SSJJ_" are product and number, order id, the user's oauth token,
        // uid, server id 0 and role level 12, the same layout the third test reads back as
        // server_id and roleLevel.
        assertTrue(developerPayload, developerPayload.matches("ssjj_order_payload_gem_120_[0-9]+_SSJJ_order-[0-9]+_SSJJ_"
                + user.oauthToken + "_SSJJ_" + user.uid + "_SSJJ_0_SSJJ_12"));
        assertEquals("{\"original_get_money\":\"120\",\"original_currency_code\":\"JPY\"}", order.get("payload"));
        // The signature is the lower-case AppConfig.digest of payload, client key and timestamp
        // joined in that order; changing the order or the case breaks the match.
        assertEquals(AppConfig.digest(order.get("payload") + WelvarenSDK.mClientKey + order.get("timestamp")).toLowerCase(),
                order.get("payload_sig"));
        assertEquals("12", order.get("roleLevel"));
    }

    @Test
    public void frozenAccountIsStoppedBeforeBilling() throws Exception {
        // The guest account is created on the server first, so it can be frozen before the game
        // logs in with it.
        device.server.freeze(device.guestOnServer().getString("userName"), "FORBID");
        ExampleHost.play("pay", device.server.getBaseUrl());
        assertTrue(PayGame.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog atLogin = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the login alert and lets the job go on to open the panel.
        atLogin.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        PayGame.waitFor("pay panel open");
        Dialog panel = ShadowDialog.getLatestDialog();
        Thread.sleep(4100);
        // The log is cleared so the check below sees only what the tap logged.
        ShadowLog.clear();
        PayGame.button(panel, 1).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog atPay = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog different from the login one shows that the tap raised its own alert.
        assertNotSame(atLogin, atPay);
        assertTrue(atPay.isShowing());
        // No "Starting setup" line under the SsjjGoogle tag means billing setup never began.
        assertTrue(ShadowLog.getLogsForTag("SsjjGoogle").stream().noneMatch(l -> l.msg.startsWith("Starting setup")));
    }

    @Test
    public void unreportedPurchaseIsReportedAndConsumedAtSetup() throws Exception {
        JSONObject user = device.guestOnServer();
        // The payload uses the first test's layout, so the report can take order-7, server 3 and
        // role level 20 from it.
        BillingPurchase held = BillingHelper.holdPurchase("gem_120", "ssjj_order_payload_gem_120_1_SSJJ_order-7_SSJJ_"
                + user.getString("oauthToken") + "_SSJJ_" + user.getString("uid") + "_SSJJ_3_SSJJ_20");
        device.pay();
        // An empty owned list means the held purchase was reported and then consumed.
        assertTrue(PayGame.until(() -> BillingHelper.getOwnedPurchases().isEmpty()));
        Map<String, String> order = device.server.getGoogleOrders().get(held.getOrderId());
        assertEquals(held.getSignature(), order.get("signature"));
        assertEquals(held.getOriginalJson(), order.get("originalData"));
        assertEquals("order-7", order.get("callback_info"));
        assertEquals("3", order.get("server_id"));
        assertEquals("20", order.get("roleLevel"));
    }
}
