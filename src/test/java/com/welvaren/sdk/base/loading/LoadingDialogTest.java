/*
 * Shows the LoadingDialog singleton over a Robolectric activity and hides it again. init(activity)
 * must come before showLoading(). The test reaches the dialog through Robolectric's record of
 * shown dialogs.
 */
package com.welvaren.sdk.base.loading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The loading overlay, shown and hidden the way the Gash payment calls it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsAndHides() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadingDialog.getInstance().init(activity);
        LoadingDialog.getInstance().showLoading();
        // Taken right after showLoading, so this is the dialog that call put up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LoadingDialog.getInstance().hide();
        // The same Dialog object is checked after hide(), so hide() must close this instance.
        assertFalse(dialog.isShowing());
    }
}
