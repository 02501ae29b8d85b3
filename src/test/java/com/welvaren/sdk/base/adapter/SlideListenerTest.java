/*
 * Builds two SlideView rows the way SlideAdapter does, with a position tag and the listener on
 * each action panel. It checks that clicks reach onDelete or onBind with the tagged position.
 */
package com.welvaren.sdk.base.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welvaren.sdk.base.ui.SlideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The action panels of sliding account rows, wired as SlideAdapter wires them. */
@RunWith(RobolectricTestRunner.class)
public class SlideListenerTest {

    @Test
    public void reportsTheDeleteAndBindActions() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final StringBuilder reported = new StringBuilder();
        // The anonymous subclass records each callback into one string, so both order and position
        // can be compared at the end.
        SlideListener owner = new SlideListener(activity) {
            @Override
            protected void onDelete(int position) {
                reported.append("delete ").append(position).append(';');
            }

            @Override
            protected void onBind(int position) {
                reported.append("bind ").append(position).append(';');
            }
        };
        SlideView normalRow = new SlideView(owner, activity);
        // The row built with 600 is the one whose click must report bind; the two-argument row
        // reports delete.
        SlideView bindRow = new SlideView(owner, activity, 600);
        // The tag carries the row position that the listener passes to its callback.
        normalRow.getActionLayout().setTag(Integer.valueOf(0));
        normalRow.getActionLayout().setOnClickListener(owner);
        bindRow.getActionLayout().setTag(Integer.valueOf(1));
        bindRow.getActionLayout().setOnClickListener(owner);

        normalRow.getActionLayout().performClick();
        bindRow.getActionLayout().performClick();
        // Delete for row 0, then bind for row 1, in the order of the clicks.
        assertEquals("delete 0;bind 1;", reported.toString());
    }
}
