/*
 * Checks WebDialog against a sign-in URL: showing it loads that URL into its WebView, and its
 * WebViewClient lets other pages load but catches the redirect_uri. On the redirect the dialog
 * dismisses itself and passes the fragment's parameters to onComplete as a Bundle.
 */
package com.welvaren.sdk.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A sign-in page in a dialog, which hands its redirect back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Test
    public void opensItsUrlAndHandsTheRedirectBack() {
        final Bundle[] answer = new Bundle[1];
        String url = "http://localhost/auth/authorize?client_id=c&redirect_uri="
                + "http%3A%2F%2Flocalhost%2Fuser%2Fapple%2Flogin_with_token&response_mode=fragment";
        WebDialog dialog = new WebDialog(Robolectric.setupActivity(Activity.class), url, new WelvarenDialogListener() {
            public void onComplete(Bundle values) { answer[0] = values; }
            public void onCancel() { }
            public void onError(DialogError error) { }
            public void onWelvarenException(WelvarenException e) { }
        });
        dialog.show("iosLogin", "Apple Sign In");
        assertEquals(url, shadowOf(dialog.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(dialog.webView).getWebViewClient();
        // A page that is not the redirect returns false, so the WebView loads it and the dialog
        // stays open.
        assertFalse(client.shouldOverrideUrlLoading(dialog.webView, "http://localhost/auth/next?step=2"));
        assertTrue(dialog.isShowing());
        // The redirect returns true: the load is taken over, the dialog closes, and code and
        // id_token are read from after the "#".
        assertTrue(client.shouldOverrideUrlLoading(dialog.webView,
                "http://localhost/user/apple/login_with_token#code=c1&id_token=t1"));
        assertFalse(dialog.isShowing());
        assertEquals("c1", answer[0].getString("code"));
        assertEquals("t1", answer[0].getString("id_token"));
    }
}
