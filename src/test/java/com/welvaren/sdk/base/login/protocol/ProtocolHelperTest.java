package com.welvaren.sdk.base.login.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The consent notice before login, and the policy text that it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();
    private final AgreementCallback callback = new AgreementCallback() {
        @Override
        public void onAgree() {
            answers.add("agree");
        }

        @Override
        public void onDisagree() {
            answers.add("disagree");
        }
    };

    /** The text and image views of the latest dialog, in layout order. */
    private static List<View> views(View view, List<View> into) {
        if (view instanceof TextView || view instanceof ImageView) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<View> views(Dialog dialog) {
        return views(dialog.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void firstLoginAsksUntilAgreedThenRemembers() {
        ProtocolHelper.checkAgreed(activity, callback);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The text, the terms and privacy icons, then disagree and agree.
        List<View> v = views(notice);
        assertEquals(5, v.size());
        assertTrue(((TextView) v.get(0)).getText().toString().contains("「同意する」ボタンを押して"));
        assertEquals(View.VISIBLE, v.get(3).getVisibility());
        v.get(3).performClick();
        assertFalse(notice.isShowing());
        assertEquals(Arrays.asList("disagree"), answers);

        ProtocolHelper.checkAgreed(activity, callback);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(notice, again);
        views(again).get(4).performClick();
        assertFalse(again.isShowing());
        ProtocolHelper.checkAgreed(activity, callback);
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("disagree", "agree", "agree"), answers);
    }

    @Test
    public void policyTextOpensFromTheNoticeOfTheLoginPanel() {
        ProtocolHelper.show(activity, 1, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        List<View> v = views(notice);
        assertEquals(View.GONE, v.get(3).getVisibility());
        v.get(2).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotSame(notice, policy);
        // The title image, the text and the close button.
        List<View> p = views(policy);
        assertTrue(((TextView) p.get(1)).getText().toString().startsWith("個人情報保護に関する基本方針"));
        p.get(2).performClick();
        assertFalse(policy.isShowing());
        assertTrue(notice.isShowing());
    }
}
