/*
 * Handles page events for the activity's web view. It hides the progress bar and flushes cookies
 * when a page finishes, cancels any load that meets a certificate error, and blanks the view on
 * load errors.
 */
package com.nordaro.gpclientsdk;

import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SdkWebViewClient extends WebViewClient {
    final SdkActivity activity;

    SdkWebViewClient(SdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default returns false, so links keep loading inside this web view.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.e("onReceivedSslError", "error = " + error.getPrimaryError());
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This also runs for the blank page loaded after an error, so the spinner goes away then
        // too.
        activity.progressBar.setVisibility(View.GONE);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Replace the error page with a blank one
        view.loadData(" ", "text/html", "UTF-8");
    }
}
