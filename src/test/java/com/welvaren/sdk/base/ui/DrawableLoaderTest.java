/*
 * Checks that AccountField's down-arrow image loads from its file with a 32-pixel intrinsic width,
 * and that DrawableLoader.load returns null for a missing name instead of throwing.
 */
package com.welvaren.sdk.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.welvaren.sdk.base.ui.widget.AccountField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The images that the code loads by file name. */
@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {

    @Test
    public void loadsAnImageByNameAndNothingForAMissingOne() {
        AccountField field = new AccountField(Robolectric.setupActivity(Activity.class));
        Drawable arrow = field.arrowDownDrawable.getCurrent();
        assertEquals(32, arrow.getIntrinsicWidth());
        assertNull(DrawableLoader.load("no_such_image.png"));
    }
}
