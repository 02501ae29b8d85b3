/*
 * Drives the example game through the features around the main login: the consent dialog, the
 * freeze notice, password recovery and the exit dialog. Each test resets the device with
 * ExampleHost.newDevice(), starts a local GameServer and stops it afterwards, and runs game jobs
 * with ExampleHost.play(job, baseUrl). Waiting is done by settle(), which runs the main looper and
 * sleeps so server replies can arrive, and by the helpers shared from LoginManagerTest.
 */
package com.welvaren.sdk.base.login;

import static com.welvaren.sdk.base.login.LoginManagerTest.alertMessage;
import static com.welvaren.sdk.base.login.LoginManagerTest.field;
import static com.welvaren.sdk.base.login.LoginManagerTest.find;
import static com.welvaren.sdk.base.login.LoginManagerTest.printedLogin;
import static com.welvaren.sdk.base.login.LoginManagerTest.serverAccount;
import static com.welvaren.sdk.base.login.LoginManagerTest.submit;
import static com.welvaren.sdk.base.login.LoginManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.exitui.ExitUi;
import com.welvaren.sdk.base.login.protocol.ProtocolHelperTest;
import com.welvaren.sdk.base.login.recovery.PasswordRecoveryPanel;
import com.welvaren.sdk.d.util.DateUtils;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.standin.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Consent, the freeze check, password recovery and the exit dialog, as the game meets them. */
@RunWith(RobolectricTestRunner.class)
public class LoginExtrasTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own server and
     * no accounts or freezes carry over.
     */
    private final GameServer server = new GameServer();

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
    public void firstLoginAsksForConsentOnce() throws Exception {
        // With this preference false the first login shows the consent dialog.
        PrefsWriter.putBoolean(RuntimeEnvironment.getApplication(), "ssjj_protocol", "has_show", false);
        ExampleHost.play("login", server.getBaseUrl());
        // The text, the terms and privacy icons, then disagree and agree.
        List<View> v = ProtocolHelperTest.views(consents(1));
        assertEquals(5, v.size());
        // Index 3 is disagree in the order listed above; it ends the login with code -999 and
        // leaves no login dialog.
        v.get(3).performClick();
        assertTrue(waitFor("login error").startsWith("login error -999"));
        assertNull(LoginManager.loginDialog);

        ExampleHost.play("login", server.getBaseUrl());
        // A second consent dialog shows that disagreeing stored nothing; index 4 is agree.
        ProtocolHelperTest.views(consents(2)).get(4).performClick();
        waitFor("login ok");
        ExampleHost.play("login", server.getBaseUrl());
        // A third login still finds only two consent dialogs, so agreeing is remembered and the
        // login dialog opens directly.
        consents(2);
        assertNotNull(LoginManager.loginDialog);
    }

    @Test
    public void frozenAccountGetsTheFreezeDialogBeforeItsLogin() throws Exception {
        serverAccount(server, "player1", "secret1");
        ExampleHost.play("switch", server.getBaseUrl());
        submit(LoginManager.getInstance().loginView.getLoginView(), "player1", "secret1");
        waitFor("login ok");

        server.freeze("player1", "FORBID");
        ExampleHost.play("login", server.getBaseUrl());
        // Waits up to 250 rounds of about 20 ms for the freeze notice to appear.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            settle(1);
        }
        // The notice text carries today's date in yyyy-MM-dd form.
        assertTrue(alertMessage().contains(DateUtils.formatDate(new Date(), "yyyy-MM-dd")));
        settle(25);
        // After 25 more rounds there is still no login line, so the login waits on the notice.
        assertFalse(printedLogin());
        // The limit is on paying (LimitChecker stops a frozen account's pay): closing the notice
        // goes on with the login, as LimitCheckCallback does for every outcome.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("login ok");
    }

    @Test
    @Config(qualifiers = "land")
    public void passwordRecoveryFromTheLoginPanel() throws Exception {
        // The account name is a mail address, so recovery can find it by mail.
        serverAccount(server, "amy@x.jp", "secret1");
        ExampleHost.play("switch", server.getBaseUrl());
        ((View) field(LoginManager.getInstance().loginView.getLoginView(), "forgotPasswordView")).performClick();
        PasswordRecoveryPanel page = (PasswordRecoveryPanel) LoginManager.getInstance().currentPage;
        // An address no account uses gets a toast and sends no mail.
        page.inputView.editText.setText("bob@x.jp");
        ((View) field(page, "sendMailButton")).performClick();
        settle(25);
        assertEquals("no account uses this mail address", ShadowToast.getTextOfLatestToast());

        page.inputView.editText.setText("amy@x.jp");
        ((View) field(page, "sendMailButton")).performClick();
        settle(25);
        // Only the matching address reaches the server's sent mails.
        assertEquals(Arrays.asList("amy@x.jp"), server.sentMails());
        PasswordRecoveryPanel sent = (PasswordRecoveryPanel) LoginManager.getInstance().currentPage;
        // After sending, the current page is a new PasswordRecoveryPanel showing the notice text.
        assertEquals("请登录email信箱，按照信件内的提示重置您的密码。", sent.noticeText.getText().toString());

        // RESEND sends again and says so; the page stays and still answers its back button.
        ((View) field(sent, "resendMailButton")).performClick();
        settle(25);
        assertEquals(Arrays.asList("amy@x.jp", "amy@x.jp"), server.sentMails());
        assertEquals(StringRes.localize("邮件发送成功"), ShadowToast.getTextOfLatestToast());
        // assertSame shows the resend kept the same page object, and its back button then returns
        // to the first recovery page.
        assertSame(sent, LoginManager.getInstance().currentPage);
        sent.backButton.performClick();
        settle(25);
        assertSame(page, LoginManager.getInstance().currentPage);
    }

    @Test
    public void logoutShowsTheExitDialogWithTheServersBanner() throws Exception {
        // imagePath is static; setting it to "" lets the loop below tell when the guest login has
        // filled in the server's banner.
        Field picture = ExitUi.class.getDeclaredField("imagePath");
        picture.setAccessible(true);
        picture.set(null, "");
        ExampleHost.play("guest", server.getBaseUrl());
        waitFor("login ok");
        // Up to 250 rounds of about 20 ms for the banner path to change.
        for (int i = 0; i < 250 && "".equals(picture.get(null)); i++) {
            settle(1);
        }

        // The close button, the banner and the exit button.
        LinearLayout column = exitDialog();
        // Child 1 of the column is the banner, in the order the comment above gives.
        Drawable banner = column.getChildAt(1).getBackground();
        // The server's square picture, not the 160x90 placeholder.
        assertEquals(banner.getIntrinsicWidth(), banner.getIntrinsicHeight());
        // Child 0 is the close button: it dismisses the dialog without a logout line.
        column.getChildAt(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(GameActivity.printed.contains("logout"));
        // A fresh exit dialog is opened, and child 2, the exit button, must print "logout".
        exitDialog().getChildAt(2).performClick();
        assertEquals("logout", waitFor("logout"));
    }

    /**
     * Each call runs the "logout" job, which opens a new exit dialog, and returns the first
     * LinearLayout found under that dialog's content view.
     */
    private LinearLayout exitDialog() {
        ExampleHost.play("logout", server.getBaseUrl());
        return find(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), LinearLayout.class);
    }

    /** The consent dialogs shown so far, which must be this many; returns the latest. */
    private static Dialog consents(int count) {
        // Scans every dialog shown since the test began and keeps those whose first view is a
        // TextView holding the consent sentence in the condition below.
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<View> v = ProtocolHelperTest.views(d);
            if (!v.isEmpty() && v.get(0) instanceof TextView
                    && ((TextView) v.get(0)).getText().toString().contains("「同意する」ボタンを押して")) {
                found.add(d);
            }
        }
        // Fails when the count differs, so a missing or extra consent dialog is caught here.
        assertEquals(count, found.size());
        return found.get(count - 1);
    }

    /**
     * Each round runs the main looper's queued work, then sleeps 20 ms so replies from the
     * background reach it; 25 rounds is about half a second.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
