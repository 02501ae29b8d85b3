/*
 * Runs third-party sign-in (Facebook, Google, Twitter, Apple), guest binding and unbinding through
 * the example game against a local GameServer. signInAs presets what the next Facebook or Google
 * sign-in answers, and answerSignIn hands the activity result the game started back to the game,
 * so press is always followed by answerSignIn. Twitter and Apple go through the SDK's WebDialog,
 * where redirect gives the page a final address through its WebViewClient. The game field holds
 * the activity from the latest job, which answerSignIn reads, so a job must run before any answer.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.sdk.base.login.LoginManagerTest.field;
import static com.welvaren.sdk.base.login.LoginManagerTest.printedLogin;
import static com.welvaren.sdk.base.login.LoginManagerTest.submit;
import static com.welvaren.sdk.base.login.LoginManagerTest.suid;
import static com.welvaren.sdk.base.login.LoginManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sun.net.httpserver.HttpServer;
import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.Endpoints;
import com.welvaren.sdk.base.login.panel.AbstractLoginView;
import com.welvaren.sdk.base.login.register.AccountPanel;
import com.welvaren.sdk.pay.PayGame;
import com.welvaren.standin.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Third-party sign-in, binding a guest and unbinding, as the example game runs them. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final GameServer server = new GameServer();
    /**
     * Set by openPanel and playAndWait; answerSignIn reads results from it.
     */
    private GameActivity game;

    @Before
    public void start() throws Exception {
        ExampleHost.newDevice();
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void facebookAndGoogleFromThePanel() throws Exception {
        // With no token the Facebook sign-in prints no login, and the same panel stays current in
        // a showing dialog.
        com.facebook.login.LoginManager.signInAs(null);
        AbstractLoginView panel = openPanel();
        press(panel, "facebookButton");
        answerSignIn();
        assertFalse(printedLogin());
        assertSame(panel, manager().currentPage);
        assertTrue(manager().loginDialog.isShowing());

        // With a token the same button logs in, and the line carries "@facebook".
        com.facebook.login.LoginManager.signInAs("fb-token-1");
        press(panel, "facebookButton");
        answerSignIn();
        assertTrue(waitFor("login ok").contains("@facebook"));

        GoogleSignIn.signInAs("google-id-1");
        press(openPanel(), "googleButton");
        answerSignIn();
        assertTrue(waitFor("login ok").contains("@google"));
    }

    @Test
    public void twitterFromThePanel() throws Exception {
        press(openPanel(), "twitterButton");
        WebView page = webPage();
        // parseUrlParams reads the query of the page the Twitter button loaded; its oauth_token
        // and oauth_verifier go back on the redirect address.
        Bundle token = com.welvaren.sdk.AppConfig.parseUrlParams(shadowOf(page).getLastLoadedUrl());
        redirect(page, Endpoints.REDIRECT_URI + "?oauth_token=" + token.getString("oauth_token")
                + "&oauth_verifier=" + token.getString("oauth_verifier"));
        assertTrue(waitFor("login ok").contains("@twitter"));
    }

    /** A server answer with no Twitter page (an empty body, or code 0 without result) ends the wait. */
    @Test
    public void twitterAnswerWithoutItsPageEndsTheWait() throws Exception {
        AbstractLoginView panel = openPanel();
        // Port 0 takes any free port on the loopback address.
        HttpServer twitter = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        twitter.createContext("/", ex -> {
            // Paths under "/empty/" get no body, and all others get code 0 without a result.
            byte[] body = (ex.getRequestURI().getPath().startsWith("/empty/") ? "" : "{\"code\":0}")
                    .getBytes(StandardCharsets.UTF_8);
            // -1 tells HttpServer there is no body, while 0 would mean a chunked body of unknown
            // length.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        twitter.start();
        try {
            for (String answer : new String[] {"empty", "no-result"}) {
                // The answer name becomes the first path segment of every SDK request, which picks
                // one of the two bodies above.
                ApiUrls.baseUrl = "http://127.0.0.1:" + twitter.getAddress().getPort() + "/" + answer + "/";
                press(panel, "twitterButton");
                View overlay = (View) field(manager(), "overlayFrame");
                // until's result is not checked here; a timeout shows up in the next assertion,
                // labelled with the answer name.
                PayGame.until(() -> overlay.getVisibility() != View.VISIBLE);
                // The overlay must be GONE, not merely INVISIBLE.
                assertEquals(answer, View.GONE, overlay.getVisibility());
            }
        } finally {
            // stop(0) closes the server at once, even when the test fails.
            twitter.stop(0);
        }
    }

    @Test
    public void appleThroughTheWebDialog() throws Exception {
        press(openPanel(), "appleButton");
        WebView page = webPage();
        Bundle asked = com.welvaren.sdk.AppConfig.parseUrlParams(shadowOf(page).getLastLoadedUrl());
        // The code and id_token come in the fragment after the redirect_uri the page asked with.
        redirect(page, asked.getString("redirect_uri") + "#code=c1&id_token=apple-id-1");
        assertTrue(waitFor("login ok").contains("@apple"));
    }

    @Test
    public void guestRegistersAndBinds() throws Exception {
        String guest = playAndWait("guest", "login ok");
        ExampleHost.play("bind", server.getBaseUrl());
        // Row 0 of the bind page opens the SDK account form.
        bindRow(0);
        AccountPanel form = (AccountPanel) manager().currentPage;
        form.emailField.editText.setText("player3");
        form.passwordField.editText.setText("secret3");
        ((View) field(form, "submitButton")).performClick();
        // Binding keeps the guest's suid, and a later login with the new account gives the same
        // suid.
        assertEquals(suid(guest), suid(waitFor("login ok")));
        submit(openPanel(), "player3", "secret3");
        assertEquals(suid(guest), suid(waitFor("login ok")));
    }

    @Test
    public void guestBindsFacebookThenUnbinds() throws Exception {
        String guest = playAndWait("guest", "login ok");
        ExampleHost.play("bind", server.getBaseUrl());
        // The token must be set before row 1 starts the Facebook sign-in.
        com.facebook.login.LoginManager.signInAs("fb-token-2");
        bindRow(1);
        answerSignIn();
        String bound = waitFor("login ok");
        assertTrue(bound, bound.contains("@facebook"));
        assertEquals(suid(guest), suid(bound));

        ExampleHost.play("unbind", server.getBaseUrl());
        // After "unbind sent", 25 more looper rounds let the server's reply finish the unbind.
        waitFor("unbind sent");
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        press(openPanel(), "facebookButton");
        answerSignIn();
        // Once unbound, the Facebook sign-in reaches a different suid from the guest.
        assertNotEquals(suid(guest), suid(waitFor("login ok")));
    }

    @Test
    public void simplifiedModeBindPromptBindsFacebook() throws Exception {
        String guest = playAndWait("guest", "login ok");
        // The flag is static, so the finally block restores it and later tests see every login
        // type again.
        LoginManager.showAllLoginType = false;
        try {
            ExampleHost.play("bind", server.getBaseUrl());
            com.facebook.login.LoginManager.signInAs("fb-token-3");
            ((View) field(field(manager(), "bindUserView"), "bindButton")).performClick();
            // The simplified prompt's bind button starts the Facebook sign-in, whose answer binds
            // the guest.
            answerSignIn();
            assertEquals(suid(guest), suid(waitFor("login ok")));
        } finally {
            LoginManager.showAllLoginType = true;
        }
    }

    private static LoginManager manager() {
        return LoginManager.getInstance();
    }

    private String playAndWait(String job, String prefix) throws Exception {
        game = ExampleHost.play(job, server.getBaseUrl());
        return waitFor(prefix);
    }

    /** Opens the login panel through the game's "switch" job, with nobody logged in. */
    private AbstractLoginView openPanel() {
        LoginManager.currentUser = null;
        // Stores the activity the job opened, so answerSignIn can answer it.
        game = ExampleHost.play("switch", server.getBaseUrl());
        return manager().loginView.getLoginView();
    }

    /** Presses a button of the (portrait) login panel: facebookButton Facebook, googleButton Google, twitterButton Twitter, appleButton Apple. */
    private void press(AbstractLoginView panel, String button) throws Exception {
        ((View) field(panel, button)).performClick();
        // Idling the looper lets the click's posted work start the sign-in before it is answered.
        ShadowLooper.idleMainLooper();
    }

    /** The sign-in page answers the game, which forwards the answer to the SDK. */
    private void answerSignIn() {
        // Takes the next sign-in activity the game started for a result and answers it with
        // RESULT_OK, reusing its own intent as the result data.
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, page.intent);
        ShadowLooper.idleMainLooper();
    }

    /** Presses a row of the bind page opened by the game's "bind" job (0 the SDK account, 1 Facebook). */
    private void bindRow(int row) throws Exception {
        // Rows come from the adapter, so getView builds the row the bind page would show.
        ListView list = (ListView) field(manager().currentPage, "accountList");
        list.getAdapter().getView(row, null, list).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The web dialog's page, once the dialog shows. */
    static WebView webPage() throws Exception {
        // Polls up to 250 times with 20 ms sleeps for a WebDialog to become the latest dialog,
        // then reads its private webView field.
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof com.welvaren.sdk.base.ui.WebDialog); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return (WebView) field(ShadowDialog.getLatestDialog(), "webView");
    }

    /** The page goes on to an address, as the sign-in page would. */
    private static void redirect(WebView page, String url) {
        // Calls the page's WebViewClient directly, so the SDK sees the address without any page
        // being loaded.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        ShadowLooper.idleMainLooper();
    }
}
