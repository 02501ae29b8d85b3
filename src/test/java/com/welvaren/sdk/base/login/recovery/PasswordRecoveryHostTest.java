/*
 * Runs the same recovery flow in portrait and landscape, because open() asserts along the way and
 * both tests expect the same four calls. LoginManager.savedAccount is set before the host is built
 * and shows up as the prefilled account. The flow clicks send once with no listener, then attaches
 * the listeners and sends in mode 9. It then switches to mode 10 and clicks send, resend and back.
 */
package com.welvaren.sdk.base.login.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welvaren.sdk.base.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The password recovery panels: mode 9 sends the account, mode 10 opens the mailbox or resends. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryHostTest {
    /**
     * A new list per test instance, so each orientation compares only its own calls.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void portrait() {
        open();
        assertEquals(Arrays.asList("submit 9 amy@x.jp", "mailbox 10 amy@x.jp", "submit 10 amy@x.jp", "back"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscape() {
        open();
        assertEquals(Arrays.asList("submit 9 amy@x.jp", "mailbox 10 amy@x.jp", "submit 10 amy@x.jp", "back"), calls);
    }

    private void open() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A static field, set before the host is built so that mode 9 can prefill it. It stays set
        // across tests.
        LoginManager.savedAccount = "amy@x.jp";
        PasswordRecoveryHost host = new PasswordRecoveryHost(activity);
        host.setMode(9);
        PasswordRecoveryPanel panel = host.getPanel();
        activity.setContentView(panel.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.inputView.editText.isShown() && panel.sendMailButton.isShown());
        // Mode 9 shows the prefilled input and the send button.
        assertEquals("amy@x.jp", panel.inputView.editText.getText().toString());
        // Without a listener nothing is sent.
        panel.sendMailButton.performClick();

        host.setRecoveryListener(new RecoveryListener() {
            @Override
            public void onClickSubmit(PasswordRecoveryPanel p, int mode, String account, String mailbox) {
                // The account and mailbox are joined with no space between them.
                calls.add("submit " + mode + " " + account + mailbox);
            }

            @Override
            public void onEnterMailBox(PasswordRecoveryPanel p, String account, int mode) {
                calls.add("mailbox " + mode + " " + account);
            }
        });
        // The back listener is set on the host and fires from the panel's backButton.
        host.setBackClickListener(v -> calls.add("back"));
        panel.sendMailButton.performClick();
        // The same panel object is reused: mode 10 hides the input and shows the notice and resend
        // button.
        host.setMode(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.inputView.editText.isShown());
        assertTrue(panel.noticeText.isShown() && panel.resendMailButton.isShown());
        // In mode 10 the send button reports onEnterMailBox ("mailbox 10"), while resend reports
        // onClickSubmit with mode 10.
        panel.sendMailButton.performClick();
        panel.resendMailButton.performClick();
        panel.backButton.performClick();
    }
}
