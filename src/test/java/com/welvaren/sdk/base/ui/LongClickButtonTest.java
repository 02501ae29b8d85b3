/*
 * Checks that a held LongClickButton fires its click listener again and again on the main looper
 * and stops once it is no longer pressed.
 */
package com.welvaren.sdk.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A button that repeats its click while it is held. */
@RunWith(RobolectricTestRunner.class)
public class LongClickButtonTest {

    @Test
    public void repeatsItsClickWhileHeld() {
        LongClickButton button = new LongClickButton(Robolectric.setupActivity(Activity.class),
                Robolectric.buildAttributeSet().build());
        // An array lets the anonymous listener change the count, since a captured local must be
        // effectively final.
        final int[] clicks = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        button.setPressed(true);
        assertTrue(button.performLongClick());
        // After 350 ms of looper time the listener has run 4 times; performLongClick must return
        // true for the repeat to begin.
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        assertEquals(4, clicks[0]);

        button.setPressed(false);
        // No longer pressed, so 500 more ms of looper time add no clicks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(4, clicks[0]);
    }
}
