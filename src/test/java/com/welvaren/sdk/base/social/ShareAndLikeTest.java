/*
 * Exercises the Facebook share and like buttons of the share dialog after a guest login to a local
 * GameServer. Each test starts the example game with a job name, waits for the share dialog,
 * clicks a button and checks the activity the game started, the line the game printed, or the
 * share time the server stored. waitFor reads the game's printed output, so a share's outcome is
 * checked as text of the form "share <code> <message>". Every test begins from the guest login in
 * setup, and the server is stopped after each test.
 */
package com.welvaren.sdk.base.social;

import static com.welvaren.example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.ui.FBVKShareDialog;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.standin.GameServer;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

/** Share and like from the example game, after a guest login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ExampleHost.RealTabHost.class, ExampleHost.RealTabSpec.class})
public class ShareAndLikeTest {
    private final GameServer server = new GameServer();

    @Before
    public void login() throws Exception {
        ExampleHost.newDevice();
        server.start();
        ExampleHost.play("guest", server.getBaseUrl());
        waitFor("login ok");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The share and like dialog, once the share times have come back. */
    private static FBVKShareDialog dialog() throws Exception {
        // Up to 250 rounds of 20 ms, about 5 seconds; the dialog appears only after the share
        // times come back from the server, so the main looper is idled each round to deliver that
        // answer. A latest dialog that is not showing is skipped, since it may be one already
        // dismissed.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof FBVKShareDialog && d.isShowing()) {
                return (FBVKShareDialog) d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no share dialog");
    }

    /** Opens the dialog, taps FB Share and posts on the Facebook page. */
    private String share() throws Exception {
        GameActivity game = ExampleHost.play("share", server.getBaseUrl());
        // Clicks the view with id 9001 in the dialog; the game is then expected to have started
        // the Facebook page for a result.
        dialog().findViewById(9001).performClick();
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(server.getBaseUrl() + "pages/game", page.intent.getDataString());
        // Answering RESULT_OK completes the post, after which the game prints the "share" line
        // that waitFor returns.
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        return waitFor("share ");
    }

    /** The fb_share time that the server keeps for the player's role. */
    private String serverShareTime() throws Exception {
        // Queries api/util/social_status for server-1 and role-1 with the logged-in user's token
        // and returns result.fb_share as a string; a missing key makes getString throw
        // JSONException.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
        params.addQueryStringParameter("server_id", "server-1");
        params.addQueryStringParameter("role_id", "role-1");
        byte[] body = HttpUtils.fetch(HttpMethod.GET, server.getBaseUrl() + "api/util/social_status", params, 5000);
        return new JSONObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("result").getString("fb_share");
    }

    @Test
    public void shareIsRewardedOnceADay() throws Exception {
        assertEquals("share 0 分享成功... type_shared=fb_shared", share());
        // The server records the share time separately from the printed answer, so this polls up
        // to 250 times at 20 ms until fb_share is no longer "0".
        for (int i = 0; i < 250 && "0".equals(serverShareTime()); i++) {
            Thread.sleep(20);
        }
        assertFalse("0".equals(serverShareTime()));
        // A second share on the same day still succeeds, but with code 1, the localized message
        // for a reward already taken today, and msg=1.
        assertEquals("share 1 " + StringRes.localize("分享成功，但今天已領取獎勵，請明天再來") + " type_shared=fb_shared msg=1", share());
    }

    @Test
    public void likeOpensTheFacebookPageThenTheWebPageWithoutTheApp() throws Exception {
        GameActivity game = ExampleHost.play("like", server.getBaseUrl());
        FBVKShareDialog dialog = dialog();
        button(dialog.getWindow().getDecorView(), StringRes.getString("FB Like")).performClick();
        assertEquals("fb://page/1234567890", shadowOf(game).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // The dialog was released, so it opens again; without the Facebook app the like page opens
        // in the web dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExampleHost.play("like", server.getBaseUrl());
        button(dialog().getWindow().getDecorView(), StringRes.getString("FB Like")).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(GameActivity.printed.stream().noneMatch(line -> line.startsWith("share ")));
    }

    // Depth-first search for the first Button whose text matches; contentEquals compares against
    // the CharSequence from getText. Returns null when nothing matches, and the caller's
    // performClick would then throw NullPointerException.
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
