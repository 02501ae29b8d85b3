/*
 * Tests the payment Activity with Robolectric. A WebView shadow records the POST the page makes at
 * start. The tests then check the posted form body, the progress bar hiding when the page
 * finishes, and the result returned when the close control is clicked. The static url and body
 * hold the latest post, so each test reads the post of the Activity it just started.
 */
package com.nordaro.gpclientsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The web payment page, driven through the Activity as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkActivityTest.PostRecordingWebView.class)
public class SdkActivityTest {

    /** Records what the page posts: Robolectric's WebView drops postUrl. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Static, so the test can read them after Robolectric builds the Activity; each new post
         * overwrites them.
         */
        static String url;
        static String body;

        @Implementation
        protected void postUrl(String postUrl, byte[] postData) {
            url = postUrl;
            // Decoded with the default charset, which is enough because a percent-encoded form
            // body is plain ASCII.
            body = new String(postData);
        }
    }

    private SdkActivity start(Intent intent) {
        // setup runs create, start and resume, so the page's post has already happened when this
        // returns.
        return Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
    }

    private ViewGroup layout(SdkActivity activity) {
        // The first child of the content frame is the Activity's own root layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void postsTokenAndReturnsResultOnClose() throws Exception {
        SdkActivity activity = start(new Intent().putExtra("TOKEN", "tok1").putExtra("COID", "co1"));
        assertEquals("https://api.payments.example/GPSv2/GPSPay/SDKPay", PostRecordingWebView.url);
        assertEquals("TOKEN=tok1&COID=co1", PostRecordingWebView.body);

        // Child 0 of the root layout is the WebView; child 2 is the control clicked further down
        // to close.
        WebView webView = (WebView) layout(activity).getChildAt(0);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // Calls the WebViewClient's page-finished callback by hand, since no page loads in the
        // test.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, PostRecordingWebView.url);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Back alone does not finish the Activity; only the close control does.
        activity.onBackPressed();
        assertEquals(false, activity.isFinishing());
        layout(activity).getChildAt(2).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(true, activity.isFinishing());
        // Closing gives RESULT_FIRST_USER, and with no data from the page every field of SDKRESULT
        // is an empty string, in TOKEN, COID, RRN, RCODE order.
        assertEquals(Activity.RESULT_FIRST_USER, shadow.getResultCode());
        JSONObject result = new JSONObject(shadow.getResultIntent().getStringExtra("SDKRESULT"));
        assertEquals("{\"TOKEN\":\"\",\"COID\":\"\",\"RRN\":\"\",\"RCODE\":\"\"}", result.toString());
    }

    @Test
    public void missingExtraIsPostedAsNull() {
        start(new Intent().putExtra("TOKEN", "tok2"));
        // An absent COID extra is written into the body as the text null rather than left out.
        assertEquals("TOKEN=tok2&COID=null", PostRecordingWebView.body);
    }

    @Test
    public void reservedCharactersArePostedEncoded() {
        start(new Intent().putExtra("TOKEN", "a+b/c=").putExtra("COID", "1&2"));
        // Reserved characters are percent-encoded (+ as %2B, / as %2F, = as %3D, & as %26), so a
        // value cannot split the form into extra fields.
        assertEquals("TOKEN=a%2Bb%2Fc%3D&COID=1%262", PostRecordingWebView.body);
    }
}
