/*
 * Opens the region page several times on one activity, whose stored location carries over from
 * page to page, and records listener callbacks by name. texts() gathers every TextView string, so
 * the test can check both server labels and which one carries the current marker. Picking europe
 * and then cancelling or going back leaves the stored location at "asia". Only confirm changes it
 * to "europe", after which a new page marks that label as current and RegionPrefs.isAsia() is
 * false.
 */
package com.welvaren.sdk.base.login.chRegion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.base.login.chRegion.view.RegionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The region page: it lists the two servers; confirm stores a new choice, back and cancel don't. */
@RunWith(RobolectricTestRunner.class)
public class RegionSelectDialogTest {
    /**
     * One activity per test instance, so a location stored through it is still there when open()
     * builds the next page.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * Builds a fresh page each time; its listener appends "back", "cancel" or "confirm" to clicks.
     */
    private RegionSelectDialog open() {
        RegionSelectDialog page = new RegionSelectDialog(activity);
        page.setListener(new RegionSelectListener() {
            @Override
            public void onBackClick() {
                clicks.add("back");
            }

            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onConfirmClick() {
                clicks.add("confirm");
            }
        });
        return page;
    }

    /**
     * Collects strings depth-first. Buttons are TextViews, so their labels are included as well.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void confirmStoresTheNewRegionBackAndCancelKeepIt() {
        RegionSelectDialog page = open();
        List<String> texts = texts(page.getView(), new ArrayList<>());
        // The failure message is the full text list, which shows what the page actually rendered.
        assertTrue(texts.toString(), texts.contains("亞服(當前)") && texts.contains("歐美非服"));

        page.europeRadio.performClick();
        page.cancelButton.performClick();
        page = open();
        page.europeRadio.performClick();
        page.backButton.performClick();
        assertEquals("asia", WelvarenLanguage.getSpLocation(activity));

        page = open();
        page.europeRadio.performClick();
        page.confirmButton.performClick();
        assertEquals("europe", WelvarenLanguage.getSpLocation(activity));
        assertEquals(Arrays.asList("cancel", "back", "confirm"), clicks);
        // A page opened after confirm reads the stored choice and marks the europe label as
        // current.
        assertTrue(texts(open().getView(), new ArrayList<>()).contains("歐美非服(當前)"));
        assertTrue(!RegionPrefs.isAsia());
    }
}
