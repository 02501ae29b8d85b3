/*
 * Checks the Twitter pages opened by the example game's twitter, follow and customer jobs. For a
 * page shown in a dialog, page() takes the latest dialog, requires it to be showing, searches its
 * view tree for the WebView and returns the last URL that WebView was told to load. The customer
 * job first targets the Twitter app by intent and, once activity checks are turned on, falls back
 * to the SDK's web dialog.
 */
package com.welvaren.sdk.base.social.third.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Twitter pages that the example game opens: share, follow, customer service. */
@RunWith(RobolectricTestRunner.class)
public class TwitterShareTest {
    /**
     * Used only as a base address; the follow and customer URLs are compared against it by string.
     */
    private static final String SERVER = "http://127.0.0.1:5/";

    /** The address that the latest dialog's web page loaded. */
    private static String page() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(find(dialog.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Depth-first; returns the first WebView in the tree, or null if the dialog has none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shareFollowAndCustomerPagesOpen() {
        ExampleHost.play("twitter", SERVER);
        Uri share = Uri.parse(page());
        assertEquals("twitter.com", share.getHost());
        // getQueryParameter returns null for an absent parameter, so a missing text or url throws
        // here instead of failing the assertion.
        assertTrue(share.getQueryParameter("text").length() > 0);
        assertTrue(share.getQueryParameter("url").startsWith("http"));

        ExampleHost.play("follow", SERVER);
        assertEquals(SERVER + "pages/follow", page());

        GameActivity game = ExampleHost.play("customer", SERVER);
        Intent app = shadowOf(game).getNextStartedActivity();
        // The intent names the Twitter package and carries the customer page URL as data; it
        // counts as started because activity checks are still off.
        assertEquals("com.twitter.android", app.getPackage());
        assertEquals(SERVER + "pages/customer", app.getDataString());

        // Without the Twitter app the page opens in the SDK's web dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExampleHost.play("customer", SERVER);
        assertEquals(SERVER + "pages/customer", page());
    }
}
