/*
 * Builds the portrait LoginPanel, gives it a dynamic Proxy as its LoginViewCallback, and walks its
 * login and register flows while recording calls. The proxy names each call by method plus every
 * argument after the first, with User arguments shown by userName. onGetUserList is answered with
 * users and is not recorded. The single test checks the visible rows, the saved-account drop-down,
 * password masking, deletion with confirmation, the platform buttons, the agreement checkbox and
 * the register tab, then compares the whole call sequence in one assertion.
 */
package com.welvaren.sdk.base.login.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.welvaren.sdk.base.db.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The portrait login panel: its rows, the saved-account drop-down and the buttons' calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginPanelTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * amy comes first, so she is the account the panel fills in after reloadUsers.
     */
    private final ArrayList<User> users = new ArrayList<>(Arrays.asList(user("amy"), user("bob")));

    @Test
    public void loginPanel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoginPanel panel = new LoginPanel(activity);
        panel.initView();
        panel.setCallback((LoginViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginViewCallback.class}, (proxy, method, args) -> {
                    String call = method.getName();
                    // Argument 0 is never recorded. For example, onClickSubmit with arguments (x,
                    // 3, bob, mask) becomes "onClickSubmit 3 bob " followed by the mask.
                    for (int i = 1; args != null && i < args.length; i++) {
                        call += " " + (args[i] instanceof User ? ((User) args[i]).userName : args[i]);
                    }
                    // Every other call returns null, so only methods returning void or an object
                    // type can be proxied this way; a primitive return would fail on unboxing
                    // null.
                    if (call.equals("onGetUserList")) {
                        return users;
                    }
                    calls.add(call);
                    return null;
                }));
        // The login type is set before reloadUsers(true), which loads users through onGetUserList.
        panel.setLoginType(1);
        panel.reloadUsers(true);
        activity.setContentView(panel.getView());
        idle();
        for (View v : new View[] {panel.accountPanel.editText, panel.passwordPanel.editText, panel.submitIcon,
                panel.accountPanel.arrowButton, panel.facebookButton, panel.googleButton, panel.twitterButton,
                panel.appleButton, panel.guestButton, panel.agreementCheckBox, panel.agreementLink}) {
            assertTrue(v.isShown());
        }
        assertEquals("amy", panel.accountPanel.editText.getText().toString());

        // The drop-down: pick bob, who is sent as a saved account (type 3) with the mask.
        panel.accountPanel.arrowButton.performClick();
        idle();
        assertTrue(panel.rootLayout.isShown());
        // One row per entry in users.
        assertEquals(2, panel.userListView.getChildCount());
        panel.userListView.getChildAt(1).performClick();
        assertFalse(panel.rootLayout.isShown());
        // bob was picked from the list, so submit sends type 3 with the panel's passwordMask
        // rather than a typed password.
        panel.submitIcon.performClick();
        // Typing drops the mask: the password is typed anew and the login is a plain one.
        panel.accountPanel.editText.setText("carol");
        // Changing the account text clears the masked password field.
        assertEquals("", panel.passwordPanel.editText.getText().toString());
        panel.passwordPanel.editText.setText("secret9");
        panel.submitIcon.performClick();

        // Deleting amy asks first.
        panel.accountPanel.arrowButton.performClick();
        idle();
        ((UserItemHolder) panel.userListView.getChildAt(0).getTag()).deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // In this order: facebook 13, google 15, twitter 17, apple 18, guest onClickTemp. The
        // agreement link gives "onClickSubmit 11  ", whose two trailing spaces come from two empty
        // string arguments.
        for (View v : new View[] {panel.facebookButton, panel.googleButton, panel.twitterButton, panel.appleButton,
                panel.guestButton, panel.agreementLink}) {
            v.performClick();
        }
        // The click unchecks the box, so it starts checked; no call is recorded for it.
        panel.agreementCheckBox.performClick();
        assertFalse(panel.isAgreementChecked());
        // The register tab: the same rows, no drop-down and no platform buttons; submit sends 4.
        panel.titleRegIcon.performClick();
        // The register tab hides the drop-down arrow and the platform row.
        assertFalse(panel.accountPanel.arrowButton.isShown() || panel.bottomLayout.isShown());
        panel.accountPanel.editText.setText("dan@c.jp");
        panel.passwordPanel.editText.setText("pw1234");
        panel.submitIcon.performClick();
        // onDeleteUser amy appears only after the positive dialog button, and between the two
        // submits, which shows the delete was confirmed before it was sent.
        assertEquals(Arrays.asList("onClickSubmit 3 bob " + panel.passwordMask, "onClickSubmit 1 carol secret9",
                "onDeleteUser amy", "onClickFBSubmit 13", "onClickGSubmit 15", "onClickTwSubmit 17",
                "onClickAppleSubmit 18", "onClickTemp", "onClickSubmit 11  ", "onClickTitleReg",
                "onClickSubmit 4 dan@c.jp pw1234"), calls);
    }

    /**
     * A saved account with a fixed password and loginTime "0"; the tests only read userName.
     */
    private static User user(String name) {
        User user = new User();
        user.userName = name;
        user.password = "pw";
        user.loginTime = "0";
        return user;
    }

    /**
     * Runs pending main-looper work so that drop-downs and visibility changes take effect before
     * the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
