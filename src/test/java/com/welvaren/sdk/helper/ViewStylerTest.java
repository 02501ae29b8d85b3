/*
 * Checks that ViewStyler.setFontFromAssets gives a TextView the typeface of a font found in the
 * assets. A name with no such asset must leave the typeface already set in place, not reset it.
 */
package com.welvaren.sdk.helper;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The font that the screens load by name from the assets. */
@RunWith(RobolectricTestRunner.class)
public class ViewStylerTest {

    @Test
    public void loadsTheFontByNameAndKeepsTheTypefaceForAMissingOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView view = new TextView(activity);
        Typeface before = view.getTypeface();
        ViewStyler.setFontFromAssets(activity, view, "SawarabiGothic-Regular.ttf");
        Typeface loaded = view.getTypeface();
        assertNotSame(before, loaded);
        ViewStyler.setFontFromAssets(activity, view, "NoSuchFont.ttf");
        // This is assertSame, not assertEquals: the very Typeface object loaded before must
        // survive the failed lookup.
        assertSame(loaded, view.getTypeface());
    }
}
