/*
 * Drives the landscape LoginView through LoginViewManager with a Proxy callback that records each
 * method with all arguments after the first. onGetUserList is answered with a list holding only
 * bob. The test starts at login type 1004, where the platform grid is found by tag, and opens the
 * account form through the "4399Login" tile. It then uses the drop-down, submit, register,
 * agreement and close, switches to type 8 for bind mode, and checks the whole call sequence at the
 * end.
 */
package com.welvaren.sdk.base.login.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welvaren.sdk.base.db.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The landscape login panel: the account choice grid, the login form with its drop-down, bind mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LoginViewTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void loginView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoginViewManager manager = new LoginViewManager(activity);
        LoginView view = (LoginView) manager.getLoginView();
        User bob = new User();
        bob.userName = "bob";
        bob.password = "pw";
        // The callback goes to the manager, which passes calls from the view through to it.
        manager.setCallback((LoginViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginViewCallback.class}, (proxy, method, args) -> {
                    String call = method.getName();
                    for (int i = 1; args != null && i < args.length; i++) {
                        // Arguments are appended with their own toString, with no User handling,
                        // so only strings and numbers give readable entries here.
                        call += " " + args[i];
                    }
                    if (call.equals("onGetUserList")) {
                        // A new list on every call, so the view never sees a list the test reuses.
                        return new ArrayList<>(Arrays.asList(bob));
                    }
                    calls.add(call);
                    return null;
                }));
        manager.setLoginType(1004);
        activity.setContentView(view.getView());
        idle();
        // These tiles give the first five entries in this order: twitter 17, facebook 13, google
        // 15, apple 18, guest onClickTemp.
        for (String tag : new String[] {"twitterLogin", "facebookLogin", "googleLogin", "appleLogin", "guestLogin"}) {
            find(view.getView(), tag).performClick();
        }
        // The "4399Login" tile switches to the account form; idle lets that change show before the
        // asserts.
        find(view.getView(), "4399Login").performClick();
        idle();
        assertTrue(view.accountPanel.editText.isShown() && view.passwordPanel.editText.isShown());
        assertTrue(view.forgotPasswordView.isShown() && view.registerButton.isShown());

        view.accountPanel.arrowButton.performClick();
        idle();
        assertTrue(view.rootLayout.isShown());
        // The only row is bob, so the next submit sends type 3 with passwordMask.
        view.userListView.getChildAt(0).performClick();
        assertFalse(view.rootLayout.isShown());
        view.submitIcon.performClick();
        view.accountPanel.editText.setText("carol");
        view.passwordPanel.editText.setText("secret9");
        view.submitIcon.performClick();
        // Register reuses the typed fields and sends "onClickSubmit 4 carol secret9".
        view.registerButton.performClick();
        // Unchecking records no call; setAgreementChecked(true) on the manager restores the box.
        view.agreementCheckBox.performClick();
        assertFalse(view.isAgreementChecked());
        manager.setAgreementChecked(true);
        assertTrue(view.isAgreementChecked());
        // Gives "onClickSubmit 11  " with two empty strings; the close button after it gives
        // onClickClose.
        view.agreementLink.performClick();
        view.closeButton.performClick();

        // Type 8 hides register and the arrow but keeps the typed fields, so submit sends
        // "onClickSubmit 8 carol secret9".
        manager.setLoginType(8);
        idle();
        assertFalse(view.registerButton.isShown() || view.accountPanel.arrowButton.isShown());
        view.submitIcon.performClick();
        view.backButton.performClick();
        assertEquals(Arrays.asList("onClickTwSubmit 17", "onClickFBSubmit 13", "onClickGSubmit 15",
                "onClickAppleSubmit 18", "onClickTemp", "onClickSubmit 3 bob " + view.passwordMask,
                "onClickSubmit 1 carol secret9", "onClickSubmit 4 carol secret9", "onClickSubmit 11  ",
                "onClickClose", "onClickSubmit 8 carol secret9", "onClickBack"), calls);
    }

    /**
     * The same tag search as in LoginViewControllerTest, with the instanceof check folded into the
     * loop condition. It returns null on a miss.
     */
    private static View find(View root, String tag) {
        if (tag.equals(root.getTag())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
