/*
 * WebViewClient that decides, for each navigation, whether the WebDialog closes: Twitter redirects
 * go to TwitterLogin, redirect matches go to onComplete, and load errors go to onError.
 */
package com.welvaren.sdk.base.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvaren.net.DialogError;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.base.social.third.tw.TwitterLogin;

/**
 * Watches the pages of a WebDialog for its redirect address and its load errors. The Twitter
 * sign-in page sends the player back to an address that carries the game's Twitter redirect tag,
 * with the token and verifier that log in.
 */
class WebDialogClient extends WebViewClient {
	final WebDialog dialog;

	WebDialogClient(WebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// This check comes first, so it applies even when the dialog has a null listener.
		if (url.contains(TwitterLogin.getTwitterRedirectTag())) {
			dialog.dismiss();
			TwitterLogin.loginWithRedirect(url);
			return true;
		}
		if (dialog.listener == null || dialog.redirectUri == null || !url.startsWith(dialog.redirectUri)) {
			return false;
		}
		dialog.dismiss();
		dialog.listener.onComplete(AppConfig.parseUrlParams(url));
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Without a listener, the dialog stays open on the error.
		if (dialog.listener != null) {
			dialog.dismiss();
			dialog.listener.onError(new DialogError(description, errorCode, failingUrl));
		}
	}
}
