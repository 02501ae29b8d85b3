/*
 * Drives the bind and welcome-back dialog in portrait and landscape, recording every code its
 * submit listener receives into codes. Both tests go through open(), which checks the welcome
 * page, clicks confirm and switch account, then cycles the modes and ends in mode 8. Each test
 * then clicks its own bind entries and compares the whole code list. The first two codes (1005,
 * 1004) therefore come from open(), and the rest come from the test's own clicks.
 */
package com.welvaren.sdk.base.login.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The bind / welcome-back dialog: what it shows in each mode and the codes its buttons send. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewControllerTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test
     * and holds only that test's codes.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Test
    public void portraitWelcomeThenBindList() {
        LoginViewController controller = open();
        PortraitLoginView view = (PortraitLoginView) controller.getView();
        // The first five rows are clicked in order, giving five codes after the two from open().
        // Row 0 sends 8 only because open() ended with setMode(8).
        for (int i = 0; i < 5; i++) {
            ((AccountRowHolder) view.accountList.getChildAt(i).getTag()).actionButton.performClick();
        }
        // Trace: confirm gives 1005, switch account gives 1004, then rows 0 to 4 give 8, 1001,
        // 1002, 1003, 1008.
        assertEquals(Arrays.asList(1005, 1004, 8, 1001, 1002, 1003, 1008), codes);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeWelcomeThenPlatformGrid() {
        LoginViewController controller = open();
        LandscapeLoginView view = (LandscapeLoginView) controller.getView();
        // The tiles are clicked in this order, and the assertion below depends on it: "4399" gives
        // 8, then facebook, google, twitter and apple give 1001 to 1003 and 1008.
        for (String tag : new String[] {"4399", "facebook", "google", "twitter", "apple"}) {
            find(view.getView(), tag).performClick();
        }
        view.closeButton.performClick();
        // The close button sends 1005, the same code that confirm sent in open().
        assertEquals(Arrays.asList(1005, 1004, 8, 1001, 1002, 1003, 1008, 1005), codes);
    }

    /**
     * Welcome page with the name, confirm and switch account; then the full layout, shown twice
     * as LoginManager does with one dialog; the last setMode(8) makes the house entry send 8.
     */
    private LoginViewController open() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoginViewController controller = new LoginViewController(activity);
        // Every code the controller submits is appended to codes in arrival order.
        controller.setSubmitListener(codes::add);
        AbstractLoginView view = controller.getView();
        // The nickname is set before setMode(1), so the welcome text built by that mode can end
        // with it.
        view.nickname = "Taro";
        controller.setMode(1);
        // isShown() is true only for views attached to a window, so the view is placed in the
        // activity before any visibility check.
        activity.setContentView(view.getView());
        // Runs the work posted to the main looper so that layout and visibility are settled before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.welcomeText.isShown());
        assertTrue(view.welcomeText.getText().toString().endsWith("Taro"));
        view.confirmButton.performClick();
        view.switchAccountButton.performClick();

        // The view passes through mode 2 and back to mode 1, and the welcome row and switch button
        // must still be shown afterwards.
        controller.setMode(2);
        controller.setMode(1);
        assertTrue(view.welcomeText.isShown() && view.switchAccountButton.isShown());
        controller.setMode(8);
        shadowOf(Looper.getMainLooper()).idle();
        // Mode 8 keeps the welcome text and adds the connect tip.
        assertTrue(view.welcomeText.isShown() && view.connectTipText.isShown());
        return controller;
    }

    /**
     * A depth-first search for the first view whose tag equals the string. It returns null on a
     * miss, so a wrong tag fails the test with a NullPointerException at performClick.
     */
    private static View find(View root, String tag) {
        if (tag.equals(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
