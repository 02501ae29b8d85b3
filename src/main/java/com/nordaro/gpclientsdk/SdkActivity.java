/*
 * Shows a payment page full screen in a web view and hands its outcome back to the calling
 * activity. onCreate reads TOKEN and COID from the launch intent, lays a centred progress bar and
 * a close button over the web view, and POSTs the two values as a form. The page reports its
 * outcome through the "GPSDK" bridge, which stores four result fields here. The close button then
 * finishes with those fields as a JSON string under "SDKRESULT".
 */
package com.nordaro.gpclientsdk;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class SdkActivity extends Activity {

    /**
     * url is set in onCreate; the four result fields start empty and change only when the page
     * calls setPayResult.
     */
    String url = "";
    String token = "";
    String coid = "";
    String resultToken = "";
    String resultCoid = "";
    String resultRrn = "";
    String resultRcode = "";

    /**
     * Visible while the first page loads; SdkWebViewClient hides it in onPageFinished.
     */
    ProgressBar progressBar;

    /**
     * With back ignored, the user leaves through the close button, which returns the stored
     * result.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra is null, and string concatenation then writes the text "null" into the
        // post body. The values are form-encoded, so a '+', '&' or '=' in them reaches the server.
        token = getIntent().getStringExtra("TOKEN");
        coid = getIntent().getStringExtra("COID");

        String postData = "TOKEN=" + Uri.encode(token) + "&COID=" + Uri.encode(coid);
        // The payment token is not written to the log
        Log.i("PAYSDK", "coid = " + coid);

        // The switch is on the constant "2", so only that branch runs and url is always the third
        // address.
        switch ("2") {
            case "0":
                url = "http://alpha.payments.example/GPSv2/GPSPay/SDKPay";
                break;
            case "1":
                url = "https://stage-api.payments.example/GPSv2/GPSPay/SDKPay";
                break;
            case "2":
                url = "https://api.payments.example/GPSv2/GPSPay/SDKPay";
                break;
            default:
                url = "file:///android_asset/new.html";
                break;
        }


        RelativeLayout sdkLayout = new RelativeLayout(this);


        final RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        progressBar = new ProgressBar(this);
        layoutParam1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


        final RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final WebView webView = new WebView(this);
        layoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);


        final RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam3.setMargins(20,12,12,20);


        ImageView buttonX = new ImageView(this);
        buttonX.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        buttonX.setOnClickListener(new CloseClickListener(this));
        layoutParam3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Later views draw above earlier ones, so the progress bar and close button sit over the
        // full-size web view.
        sdkLayout.addView(webView, layoutParam2);
        sdkLayout.addView(progressBar, layoutParam1);
        sdkLayout.addView(buttonX, layoutParam3);
        setContentView(sdkLayout);


        // Before API 16 a window flag hides the status bar; later versions hide it through the
        // decor view and also hide the action bar, which is null when the theme has none.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar!=null) {
                actionBar.hide();
            }
        }

        // createInstance must run before the getInstance calls here and in onPause and onResume.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Below API 17 a page reaches every public method of a bridged object, so the bridges are
        // added only where just the @JavascriptInterface methods are exposed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On older devices no bridge is added, so the page cannot call setPayResult and
            // closing returns four empty strings.
            webView.addJavascriptInterface(new InitJsInterface(this, this), "GPSDKInit");
            webView.addJavascriptInterface(new SdkJsInterface(this, this), "GPSDK");
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SdkWebViewClient(this));
        webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
    }

    /**
     * Returns the four values as a JSON string under "SDKRESULT" with RESULT_FIRST_USER, whatever
     * the payment outcome; JSONObject drops a key whose value is null, so a null argument leaves
     * that key out.
     */
    public void finishWithResult(String token, String coid, String rrn, String rcode) {
        JSONObject p = new JSONObject();
        try {
            p.put("TOKEN", token);
            p.put("COID", coid);
            p.put("RRN", rrn);
            p.put("RCODE", rcode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("SDKRESULT", p.toString());
        setResult(RESULT_FIRST_USER, returnIntent);
        finish();
    }

    /**
     * Gives the values last stored by setPayResult, or empty strings if the page never called it.
     */
    final void finishWithStoredResult() {
        finishWithResult(resultToken, resultCoid, resultRrn, resultRcode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookie syncing stops while paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }
}
