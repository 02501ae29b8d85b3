/*
 * Dialog that builds its layout in code when show(tag, title) is called: a centred title above a
 * WebView that fills the rest. WebDialogClient reads url, redirectUri and listener from this
 * dialog to decide when to close it. The redirect address is taken from the URL only once, in the
 * constructor.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.AppConfig;
import com.welvaren.util.Ut;

/**
 * Shows a web page under a title. When the page goes on to the address in the URL's own
 * redirect_uri parameter, the dialog closes and hands that address's parameters (query and
 * fragment) to the listener's onComplete; a load error goes to onError, Back to onCancel. With a
 * null listener the page is only shown.
 */
public class WebDialog extends Dialog {
	final String url;
	final String redirectUri;
	final WelvarenDialogListener listener;
	WebView webView;

	public WebDialog(Context context, String url, WelvarenDialogListener listener) {
		super(context);
		this.url = url;
		this.redirectUri = AppConfig.parseUrlParams(url).getString("redirect_uri");
		this.listener = listener;
	}

	/**
	 * @param tag names the page in the log
	 */
	public void show(String tag, String title) {
		Ut.base_i("WebDialog", tag + " : " + url);
		// Android requires this before setContentView, so show(tag, title) is meant to be called
		// once per dialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		TextView titleView = new TextView(getContext());
		titleView.setText(title);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		int padding = DensityUtil.dp(10);
		titleView.setPadding(padding, padding, padding, padding);
		root.addView(titleView);
		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebDialogClient(this));
		// A height of 0 with weight 1 gives the WebView all the height left under the title.
		root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// Set after setContentView so the window fills the screen instead of wrapping its content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Back cancels the dialog and so reaches onCancel; the dismiss calls in WebDialogClient do
		// not fire this listener.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		webView.loadUrl(url);
		show();
	}
}
