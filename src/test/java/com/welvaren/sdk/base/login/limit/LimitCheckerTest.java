/*
 * Runs LimitChecker against a local GameServer that is started before and stopped after each test,
 * with ApiUrls.baseUrl pointed at it. register() creates an account over HTTP and returns its
 * suid; server.freeze then gives that account a status. The callback turns each outcome into a
 * string in outcomes, and await() pumps the main looper until an outcome or a dialog appears. The
 * tests check that a WARM account passes silently when paying but gets a dialog at login, and that
 * an empty answer counts as normal.
 */
package com.welvaren.sdk.base.login.limit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.standin.GameServer;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The warning before a purchase, against the server stand-in (the freeze: LoginExtrasTest). */
@RunWith(RobolectricTestRunner.class)
public class LimitCheckerTest {
    /**
     * A new server for every test instance. setUp starts it and tearDown stops it.
     */
    private final GameServer server = new GameServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> outcomes = new ArrayList<>();
    private final LimitListener callback = new LimitListener() {
        @Override
        public void onNormal() {
            outcomes.add("normal");
        }

        @Override
        public void onWarm() {
            outcomes.add("warm");
        }

        @Override
        public void onLimit(LimitInfo info, String message) {
            // Records both the status and the message, so an unexpected limit shows its details in
            // the failed assertion.
            outcomes.add(info.status + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // This must run before any LimitChecker call, so that the checker's requests go to this
        // server.
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String register(String name) throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_name", name);
        params.addQueryStringParameter("user_pwd", "pw");
        // The answer is JSON whose "content" field is itself a JSON string, so the next two lines
        // parse twice to reach suid.
        byte[] body = HttpUtils.fetch(HttpMethod.POST, server.getBaseUrl() + "user/entry/register", params, 5000);
        JSONObject answer = new JSONObject(new String(body, StandardCharsets.UTF_8));
        return new JSONObject(answer.getString("content")).getString("suid");
    }

    /** Runs the main looper until the check has answered or opened its dialog. */
    private void await() throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper idle, about five seconds in all. If
        // nothing arrives it just returns, and the caller's assertions fail.
        for (int i = 0; i < 500 && outcomes.isEmpty() && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void warnedAccountMayPayButIsWarnedAtLogin() throws Exception {
        String warned = register("warned@example.com");
        server.freeze("warned@example.com", "WARM");
        // PAY is checked with the suid passed in explicitly; the WARM status gives only "normal"
        // here and no dialog.
        LimitChecker.queryLimit(activity, warned, LimitScene.PAY, callback);
        await();
        assertEquals(Arrays.asList("normal"), outcomes);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        outcomes.clear();
        // There is no await() here, so the next line expects the dialog to exist as soon as check
        // returns.
        LimitChecker.check(activity, LimitScene.LOGIN, callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the negative button's handling run before the outcome is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("warm"), outcomes);
    }

    @Test
    public void anEmptyAnswerLetsTheLoginGoOn() {
        // Feeds the callback directly, without the server. An empty body gives "normal" at once,
        // with no looper pumping needed.
        new LimitCallback(activity, LimitScene.LOGIN, callback).onSuccess(new ResponseInfo(""));
        assertEquals(Arrays.asList("normal"), outcomes);
    }
}
