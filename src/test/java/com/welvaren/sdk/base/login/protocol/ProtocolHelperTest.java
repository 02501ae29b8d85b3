/*
 * Opens the consent notice with ProtocolHelper.show and follows its link to the policy dialog,
 * addressing views by their position in the flat list that views() builds. The list holds TextView
 * and ImageView leaves in depth-first order from the dialog's content view, so the indices depend
 * on layout order. In the notice, index 3 is hidden and index 2 opens the policy. In the policy,
 * index 1 is the text and index 2 closes it. Closing the policy must leave the notice showing.
 */
package com.welvaren.sdk.base.login.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The policy text that the consent notice opens (the notice itself: LoginExtrasTest). */
@RunWith(RobolectricTestRunner.class)
public class ProtocolHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The text and image views of the latest dialog, in layout order. */
    private static List<View> views(View view, List<View> into) {
        // Buttons count as TextViews and image buttons as ImageViews, so clickable controls get
        // indices too.
        if (view instanceof TextView || view instanceof ImageView) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Used by LoginExtrasTest too, for the consent dialog that login shows. */
    public static List<View> views(Dialog dialog) {
        // Starts at android.R.id.content, so only the dialog's own layout is walked.
        return views(dialog.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void policyTextOpensFromTheNoticeOfTheLoginPanel() {
        ProtocolHelper.show(activity, 1, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        List<View> v = views(notice);
        assertEquals(View.GONE, v.get(3).getVisibility());
        v.get(2).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        // The link opens a second dialog instead of reusing the notice.
        assertNotSame(notice, policy);
        // The title image, the text and the close button.
        List<View> p = views(policy);
        // Only the start of the policy text is checked.
        assertTrue(((TextView) p.get(1)).getText().toString().startsWith("個人情報保護に関する基本方針"));
        p.get(2).performClick();
        assertFalse(policy.isShowing());
        assertTrue(notice.isShowing());
    }
}
