package com.welvaren.sdk.pay.gash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordaro.gpclientsdk.SdkActivity;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.pay.PayGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** A Gash payment from the example game's pay panel: server auth, the payment page, completion. */
@RunWith(RobolectricTestRunner.class)
public class GashPayTest {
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
    public void aPaidOrderCompletes() throws Exception {
        String coid = payWithCode("0000");
        // until returns as soon as the server has marked the order, but the answer still has to
        // reach the game.
        assertTrue(PayGame.until(() -> "S".equals(device.server.getGashOrders().get(coid).get("state"))));
        // A fixed 50 rounds of about 1 s, since there is no state to wait for: success here is the
        // absence of a toast.
        for (int i = 0; i < 50; i++) { // the answer, "serial|S", arrives and is read
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Null means no toast was shown at all, neither an error nor the failure message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPaymentFailsTheOrder() throws Exception {
        String coid = payWithCode("9999");
        assertTrue(PayGame.until(() -> StringRes.getString("交易失敗，請重試").equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("F", device.server.getGashOrders().get(coid).get("state"));
    }

    /**
     * The pay panel, Gash, an amount: the payment page opens, hands its result to the GPSDK bridge
     * with this code, and is closed; the game gets its result. Returns the order's COID.
     */
    private String payWithCode(String rcode) throws Exception {
        Dialog panel = device.pay();
        PayGame.button(panel, 2).performClick();
        PayGame.button(panel, 7).performClick(); // NET CASH
        EditText amount = PayGame.find(panel.getWindow().getDecorView(), EditText.class, null);
        amount.setText("500");
        PayGame.find(amount.getRootView(), Button.class, StringRes.get("儲值")).performClick();

        ShadowActivity game = shadowOf(device.game);
        // The confirm first does the server auth in the background, so the looper is pumped until
        // the launch is recorded.
        assertTrue(PayGame.until(() -> game.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult page = game.getNextStartedActivityForResult();
        assertEquals(SdkActivity.class.getName(), page.intent.getComponent().getClassName());
        String token = page.intent.getStringExtra("TOKEN");
        String coid = page.intent.getStringExtra("COID");
        // A 32-hex-digit token and a COID-prefixed order id show that the server's auth answer
        // reached the intent.
        assertTrue(token.matches("[0-9a-f]{32}") && coid.startsWith("COID"));

        // Robolectric's WebView runs no script: the bridge is called as the page calls it.
        Activity sdk = Robolectric.buildActivity(SdkActivity.class, page.intent).setup().get();
        WebView web = PayGame.find(sdk.getWindow().getDecorView(), WebView.class, null);
        // Returns the object the activity registered on its WebView under the name "GPSDK".
        Object bridge = shadowOf(web).getJavascriptInterface("GPSDK");
        Method setPayResult = bridge.getClass().getMethod("setPayResult", String.class, String.class, String.class, String.class);
        setPayResult.setAccessible(true); // the page, not Java, calls it
        // The arguments are token, order id, a fixed RRN and the result code under test.
        setPayResult.invoke(bridge, token, coid, "RRN1", rcode);
        // The first ImageView on the page is pressed as its close control, which sets the
        // activity's result code and intent.
        PayGame.find(sdk.getWindow().getDecorView(), ImageView.class, null).performClick();
        // Activities built separately get no result delivered, so the result is passed to the
        // game's shadow by hand.
        game.receiveResult(page.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        return coid;
    }
}
