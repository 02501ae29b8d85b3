package com.welvaren.sdk.pay.gash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nordaro.gpclientsdk.SdkActivity;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.pay.PayGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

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
    public void amountInRangeOpensThePageAndTheReturnIsPosted() throws Exception {
        Dialog panel = device.pay();
        PayGame.button(panel, 2).performClick();
        PayGame.button(panel, 7).performClick(); // NET CASH
        EditText amount = PayGame.find(panel.getWindow().getDecorView(), EditText.class, null);
        amount.setText("500");
        PayGame.find(amount.getRootView(), Button.class, StringRes.get("儲值")).performClick();

        ShadowActivity game = shadowOf(device.game);
        assertTrue(PayGame.until(() -> game.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult page = game.getNextStartedActivityForResult();
        assertEquals(SdkActivity.class.getName(), page.intent.getComponent().getClassName());
        assertTrue(page.intent.getStringExtra("TOKEN").matches("[0-9a-f]{32}"));
        assertTrue(page.intent.getStringExtra("COID").startsWith("COID"));

        // The page is not loaded here: closing it hands back what the page holds.
        Activity sdk = Robolectric.buildActivity(SdkActivity.class, page.intent).setup().get();
        PayGame.find(sdk.getWindow().getDecorView(), ImageView.class, null).performClick();
        Intent result = shadowOf(sdk).getResultIntent();
        assertEquals(4, new JSONObject(result.getStringExtra("SDKRESULT")).length());
        game.receiveResult(page.intent, shadowOf(sdk).getResultCode(), result);

        // The server finds no paid order under the page's empty COID: "|F", which fails.
        assertTrue(PayGame.until(() -> StringRes.getString("交易失敗，請重試").equals(ShadowToast.getTextOfLatestToast())));
    }
}
