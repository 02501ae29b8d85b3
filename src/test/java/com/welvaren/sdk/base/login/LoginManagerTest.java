/*
 * Runs the account jobs of the example game (login, guest, register, switch and saved accounts)
 * through ExampleHost against a local GameServer. The tests check the lines the game prints, the
 * dialogs and toasts the SDK shows and the state LoginManager keeps. Each test resets the device
 * and starts the server, and serverAccount creates accounts over HTTP before the SDK sees them.
 * The static helpers at the end are shared with LoginExtrasTest and SignInTest; field and find
 * reach private views by reflection and tree search, so renaming a view field breaks these tests.
 */
package com.welvaren.sdk.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.db.GameDataDao;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.binding.PortraitLoginView;
import com.welvaren.sdk.base.login.chRegion.RegionSelectDialog;
import com.welvaren.sdk.base.login.panel.AbstractLoginView;
import com.welvaren.sdk.base.login.recovery.PasswordRecoveryPanel;
import com.welvaren.sdk.pay.PayGame;
import com.welvaren.standin.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The account jobs as the example game runs them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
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
    public void accountLoginFromThePanel() throws Exception {
        serverAccount("player1", "secret1");
        AbstractLoginView panel = openPanel();
        // An empty password ends in the toast checked below.
        submit(panel, "player1", "");
        assertEquals("請輸入密碼", ShadowToast.getTextOfLatestToast());
        // A wrong password gives an alert, and no login line is printed.
        submit(panel, "player1", "wrong1");
        // The password hint offers recovery; its web page opens and the typed account is kept.
        assertEquals("帳號或密碼輸入錯誤", alertMessage());
        assertFalse(printedLogin());
        // The alert's positive button opens the recovery web page, whose address is the server
        // base plus "user/ucenter/find_by_email".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebView page = SignInTest.webPage();
        assertEquals(server.getBaseUrl() + "user/ucenter/find_by_email", shadowOf(page).getLastLoadedUrl());
        // The typed account stays in LoginManager.savedAccount after the panel is left.
        assertEquals("player1", LoginManager.savedAccount);
        submit(panel, "player1", "secret1");
        String line = waitFor("login ok");
        // A successful line must carry the user name, a suid sign and the oauth token inside
        // common; the line itself is the failure message.
        assertTrue(line, line.contains("username=player1") && line.contains("suidSignStr=")
                && line.contains("common=oauth_token="));
    }

    @Test
    public void registerBindsTheGuest() throws Exception {
        serverAccount("taken", "secret1");
        // Logs in as a guest first, so its suid can be compared after registering.
        String guest = waitFor("login ok", "guest");
        ExampleHost.play("register", server.getBaseUrl());
        AbstractLoginView panel = LoginManager.getInstance().phoneRegView.getLoginView();
        submit(panel, "taken", "secret2");
        // Registering a taken name shows the server's message and leaves the panel open for
        // another try.
        assertEquals("this account already exists", alertMessage());
        submit(panel, "player2", "secret2");
        String line = waitFor("login ok");
        assertTrue(line, line.contains("username=player2"));
        // Registration binds the guest: the suid is the same before and after.
        assertEquals(suid(guest), suid(line));
    }

    @Test
    public void guestLogin() throws Exception {
        String line = waitFor("login ok", "guest");
        // Guest names carry "@tmp", and the current user reports isTemp().
        assertTrue(line, line.contains("@tmp"));
        assertTrue(LoginManager.getInstance().getCurrentUser().isTemp());
    }

    @Test
    public void savedAccountLogsInByItselfAndIsListed() throws Exception {
        serverAccount("player1", "secret1");
        submit(openPanel(), "player1", "secret1");
        waitFor("login ok");
        // A second "login" job with no panel input logs the saved account in by itself.
        String line = waitFor("login ok", "login");
        assertTrue(line, line.contains("username=player1"));
        // The panel lists the saved account; deleting it there removes it.
        AbstractLoginView panel = openPanel();
        // The arrow opens the drop-down, whose adapter lists the one saved account.
        panel.accountPanel.arrowButton.performClick();
        ListView list = (ListView) field(panel, "userListView");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row's ImageButton deletes; confirming the alert and idling the looper lets the
        // removal finish before the list is checked.
        find(row, ImageButton.class).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginManager.getInstance().getUserList().isEmpty());
    }

    @Test
    public void longPressOnTheRegisterTabOpensTheRegionPage() throws Exception {
        AbstractLoginView panel = openPanel();
        ((View) field(panel, "titleRegIcon")).performLongClick();
        // A long press on the register tab makes RegionSelectDialog the current page.
        Object page = LoginManager.getInstance().currentPage;
        assertTrue(page instanceof RegionSelectDialog);
        ((View) field(page, "europeRadio")).performClick();
        ((View) field(page, "confirmButton")).performClick();
        // Confirming with Europe picked stores "europe" as the location.
        assertEquals("europe", WelvarenLanguage.getSpLocation(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void pickingASavedAccountLogsItInWithoutAPassword() throws Exception {
        serverAccount("player1", "secret1");
        String guest = waitFor("login ok", "guest");
        submit(openPanel(), "player1", "secret1");
        waitFor("login ok");
        // The drop-down lists player1, then the guest; LOGIN logs the picked one in.
        pickAndLogIn(0);
        // Row 0 is player1, the latest real login.
        assertTrue(waitFor("login ok").contains("username=player1"));
        pickAndLogIn(1);
        // The guest is welcomed back on the bind page first; its confirm goes on to the game.
        assertTrue(PayGame.until(() -> LoginManager.getInstance().currentPage instanceof PortraitLoginView));
        ((View) field(LoginManager.getInstance().currentPage, "confirmButton")).performClick();
        // The guest picked from row 1 keeps its earlier suid.
        assertEquals(suid(guest), suid(waitFor("login ok")));
    }

    @Test
    public void aGuestOnADeviceThatLoggedInBeforeIsWelcomedOnTheBindPage() throws Exception {
        String guest = waitFor("login ok", "guest");
        // Clearing the current user keeps the device's earlier guest, so the "login" job welcomes
        // it on the bind page.
        LoginManager.getInstance().clearCurrentUser();
        ExampleHost.play("login", server.getBaseUrl());
        // until returns whether the condition came true in time, so a timeout fails this
        // assertion.
        assertTrue(PayGame.until(() -> LoginManager.getInstance().currentPage instanceof PortraitLoginView));
        assertTrue(LoginManager.loginDialog.isShowing());
        ((View) field(LoginManager.getInstance().currentPage, "confirmButton")).performClick();
        assertEquals(suid(guest), suid(waitFor("login ok")));
    }

    @Test
    public void aSavedLoginThatTheServerNoLongerTakesOpensThePanel() throws Exception {
        User saved = new User();
        saved.userName = "player1";
        // A saved user whose autoStr the server will not accept.
        saved.autoStr = "expired";
        new UserStore(RuntimeEnvironment.getApplication()).saveUser(saved);
        ExampleHost.play("login", server.getBaseUrl());
        assertTrue(PayGame.until(() -> LoginManager.getInstance().loginView != null));
        assertTrue(LoginManager.loginDialog.isShowing());
        // The automatic login fails back to the login panel, which becomes the current page.
        assertEquals(LoginManager.getInstance().loginView.getLoginView(), LoginManager.getInstance().currentPage);
    }

    @Test
    public void aMailThatCannotBeSentClearsTheLoadingMessage() throws Exception {
        openPanel();
        LoginManager manager = LoginManager.getInstance();
        manager.showPasswordPage();
        PasswordRecoveryPanel page = (PasswordRecoveryPanel) manager.currentPage;
        page.inputView.editText.setText("player1@example.com");
        // With the server stopped, the mail request cannot succeed.
        server.stop();
        ((View) field(page, "sendMailButton")).performClick();
        // The loading view shows right after the tap and must hide once the failure comes back.
        assertTrue(manager.loadingView.getView().isShown());
        assertTrue(PayGame.until(() -> !manager.loadingView.getView().isShown()));
    }

    /** Opens the panel, picks this row of the saved accounts' drop-down and taps LOGIN. */
    private void pickAndLogIn(int row) throws Exception {
        AbstractLoginView panel = openPanel();
        // The arrow must open the drop-down before its rows are built.
        panel.accountPanel.arrowButton.performClick();
        ListView list = (ListView) field(panel, "userListView");
        list.getAdapter().getView(row, null, list).performClick();
        ((View) field(panel, "submitIcon")).performClick();
    }

    @Test
    public void switchAccountFromAGuest() throws Exception {
        serverAccount("player1", "secret1");
        waitFor("login ok", "guest");
        ExampleHost.play("switch", server.getBaseUrl());
        ((View) field(LoginManager.getInstance().currentPage, "switchAccountButton")).performClick();
        // After the switch button the normal login panel takes the account.
        submit(LoginManager.getInstance().loginView.getLoginView(), "player1", "secret1");
        assertTrue(waitFor("login ok").contains("username=player1"));
        // The current user becomes player1, replacing the guest.
        assertEquals("player1", LoginManager.getInstance().getCurrentUser().userName);
    }

    @Test
    public void eachLoginIsRecorded() throws Exception {
        String line = waitFor("login ok", "guest");
        LoginManager manager = LoginManager.getInstance();
        User user = manager.getCurrentUser();
        assertTrue(manager.hasCurrentUser());
        assertEquals(suid(line), user.suid);
        // The new login heads the saved user list.
        assertEquals(user.userName, ((User) manager.getUserList().get(0)).userName);
        // Each login leaves a GameDataDao record keyed by the user's suid and the client id.
        assertNotNull(GameDataDao.queryRecord(GameDataDao.getDatabase(), user.suid, WelvarenSDK.mClientId));
        manager.clearCurrentUser();
        assertFalse(manager.hasCurrentUser());
        // clearCurrentUser empties the main slot of the user store and the saved list.
        assertNull(LoginManager.userStore.getSlot(UserStore.SLOT_MAIN));
        assertTrue(manager.getUserList().isEmpty());
    }

    @Test
    public void backCancelsTheSwitch() throws Exception {
        openPanel();
        // Both the down and the up event are sent, as with a real back press; together they cancel
        // the login and close the dialog.
        LoginManager.loginDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        LoginManager.loginDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor("login cancelled");
        assertFalse(LoginManager.loginDialog.isShowing());
    }

    /** Opens the login panel through the game's "switch" job, with nobody logged in. */
    private AbstractLoginView openPanel() {
        // Clearing currentUser makes "switch" open the login panel instead of the page for a
        // logged-in user that switchAccountFromAGuest uses.
        LoginManager.currentUser = null;
        ExampleHost.play("switch", server.getBaseUrl());
        return LoginManager.getInstance().loginView.getLoginView();
    }

    /**
     * Fills both fields and sends IME_ACTION_DONE from the password field, which submits like the
     * button, then runs 25 rounds of the looper with 20 ms sleeps, about half a second, for the
     * reply.
     */
    static void submit(AbstractLoginView panel, String name, String password) throws Exception {
        panel.accountPanel.editText.setText(name);
        panel.passwordPanel.editText.setText(password);
        panel.passwordPanel.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Runs the game job first, then waits for the printed line starting with prefix.
     */
    private String waitFor(String prefix, String job) throws Exception {
        ExampleHost.play(job, server.getBaseUrl());
        return waitFor(prefix);
    }

    static String waitFor(String prefix) throws Exception {
        return ExampleHost.waitFor(prefix);
    }

    static boolean printedLogin() {
        // Any printed line starting with "login" counts, including "login error" and "login
        // cancelled".
        return GameActivity.printed.stream().anyMatch(line -> line.startsWith("login"));
    }

    static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    static String suid(String line) {
        // Keeps the digits after "suid=" up to the next space: "login ok suid=42 username=a" gives
        // "42". A line with no match comes back unchanged.
        return line.replaceAll(".*suid=([0-9]+) .*", "$1");
    }

    /** An account that was registered on the server before. */
    private void serverAccount(String name, String password) throws Exception {
        serverAccount(server, name, password);
    }

    static void serverAccount(GameServer server, String name, String password) throws Exception {
        // Posts the form to the server's register address with _a=reg; name and password are
        // written without URL encoding, so they must not contain & or =.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "user/entry/register").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("_a=reg&user_name=" + name + "&user_pwd=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    static Object field(Object owner, String name) throws Exception {
        // Walks from the object's own class up through its superclasses until a class declares the
        // field; a name declared nowhere runs past Object, where c becomes null and the loop
        // throws NullPointerException.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
    }

    /**
     * Depth-first search: the view itself is checked first, then each child in order, and null
     * comes back when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
