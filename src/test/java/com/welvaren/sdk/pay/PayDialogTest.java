/*
 * Drives the pay panel that PayGame's "pay" job opens, finding each button by its integer view tag
 * through PayGame.button and PayGame.find. The test walks the panel's screens in order: the main
 * list (tags 1, 2), the three ways under tag 2 (tags 7 to 9) with the back button 101, and each
 * way's amount form. It then goes back out through 101 twice and closes the panel with 102. Every
 * step checks which tags are visible, because the panel switches screens within one dialog. A tag
 * with no view at all counts as hidden.
 */
package com.welvaren.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pay panel as the example game opens it for its logged-in player. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {
    private final PayGame device = new PayGame();
    private Dialog panel;

    @Before
    public void start() throws Exception {
        device.start();
    }

    @After
    public void stop() {
        device.server.stop();
    }

    @Test
    public void panelListsTheWaysAndChecksTheAmount() throws Exception {
        panel = device.pay();
        assertTrue(panel.isShowing());
        assertEquals("ID: " + LoginManager.getInstance().getCurrentUser().suid, headerText());
        assertShown(1, 2);
        assertHidden(3, 7, 8, 9, 101);

        click(2); // Gash opens its three ways
        assertShown(7, 8, 9, 101);
        assertHidden(1, 2);

        String[] max = {"39999", "200000", "299999"}; // NET CASH, BitCash, WebMoney
        EditText amount = null;
        for (int tag = 7; tag <= 9; tag++) {
            CharSequence title = ((TextView) PayGame.button(panel, tag)).getText();
            click(tag);
            assertEquals(title, headerText());
            amount = PayGame.find(panel.getWindow().getDecorView(), EditText.class, null);
            // The hint carries the way's range. For tag 8, max[8 - 7] gives "120~200000", which is
            // formatted into the StringRes hint text.
            assertEquals(String.format(StringRes.get("請輸入%s點任意點數"), "120~" + max[tag - 7]), amount.getHint().toString());
            // The last way, tag 9, stays open, so the refusals below run against its form with its
            // 299999 cap.
            if (tag < 9) {
                click(101); // back to the Gash ways
            }
        }
        // The cases are empty, 119 (one under the floor) and 300000 (one over tag 9's cap). Each
        // must give its StringRes toast, and the confirm button still showing proves the form
        // stayed open.
        String[][] refused = {{"", StringRes.get("金額不能為空")}, {"119", StringRes.get("金額不能小於") + "120"},
                {"300000", StringRes.get("金額不能超過") + "299999"}};
        for (String[] r : refused) {
            amount.setText(r[0]);
            confirm().performClick();
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            assertTrue(confirm().isShown());
        }

        click(101); // back: the Gash ways again, then the main list
        assertShown(7, 8, 9);
        click(101);
        assertShown(1, 2);
        assertHidden(7, 101);

        click(102); // back to the game
        assertFalse(panel.isShowing());
        PayGame.waitFor("pay panel closed");
    }

    private String headerText() {
        // The header title is taken as the first TextView in the row that holds the close button
        // 102.
        return String.valueOf(PayGame.find((View) PayGame.button(panel, 102).getParent(), TextView.class, null).getText());
    }

    private View confirm() {
        return PayGame.find(panel.getWindow().getDecorView(), android.widget.Button.class, StringRes.get("儲值"));
    }

    private void click(int tag) {
        PayGame.button(panel, tag).performClick();
    }

    private void assertShown(int... tags) {
        for (int tag : tags) {
            assertEquals("tag " + tag, View.VISIBLE, PayGame.button(panel, tag).getVisibility());
        }
    }

    private void assertHidden(int... tags) {
        for (int tag : tags) {
            View v = PayGame.button(panel, tag);
            // A null view is accepted, because a screen not built yet has no view with the tag.
            assertTrue("tag " + tag, v == null || v.getVisibility() != View.VISIBLE);
        }
    }
}
