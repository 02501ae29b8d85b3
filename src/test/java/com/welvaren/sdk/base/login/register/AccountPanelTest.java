/*
 * Builds the register-and-bind AccountPanel in portrait and landscape and drives the same steps
 * through open(), recording listener calls as strings. Before any listener is set, a checkbox
 * click leaves isAgreed() true and records nothing. After the callback is set, submit and the
 * keyboard's done action each send type 8 with the trimmed email, the checkbox turns agreement
 * off, and the terms link sends type 11 with empty fields. Each test then presses its
 * orientation's back control.
 */
package com.welvaren.sdk.base.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The register-and-bind panel: its rows, and what its buttons hand to the listener. */
@RunWith(RobolectricTestRunner.class)
public class AccountPanelTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void portrait() {
        AccountPanel panel = open();
        panel.backButton.performClick();
        // Portrait uses backButton, which gives the final "back".
        assertEquals(Arrays.asList("8 a@b.jp pass123", "8 a@b.jp pass123", "11  ", "back"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscape() {
        AccountPanel panel = open();
        // Landscape has no backButton in use here; backContainer gives the "back".
        panel.backContainer.performClick();
        assertEquals(Arrays.asList("8 a@b.jp pass123", "8 a@b.jp pass123", "11  ", "back"), calls);
    }

    private AccountPanel open() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AccountPanel panel = new AccountPanel(activity);
        activity.setContentView(panel.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.emailField.editText.isShown() && panel.passwordField.editText.isShown());
        assertTrue(panel.submitButton.isShown() && panel.agreeCheckBox.isShown());

        // Without a listener nothing reacts, not even the checkbox.
        panel.agreeCheckBox.performClick();
        // No callback is set yet, and isAgreed() is true after this click.
        assertTrue(panel.isAgreed());

        panel.setCallback(new PanelListener() {
            @Override
            public void onClickSubmit(AccountPanel p, int type, String email, String pass) {
                calls.add(type + " " + email + " " + pass);
            }

            @Override
            public void onBackClick() {
                calls.add("back");
            }
        });
        panel.emailField.editText.setText(" a@b.jp ");
        panel.passwordField.editText.setText("pass123");
        panel.submitButton.performClick();
        panel.passwordField.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        panel.agreeCheckBox.performClick();
        assertFalse(panel.isAgreed());
        // The terms link gives "11  ": type 11 and two empty strings.
        panel.termsLink.performClick();
        return panel;
    }
}
