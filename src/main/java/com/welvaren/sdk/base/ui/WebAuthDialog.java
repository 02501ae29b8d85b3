package com.welvaren.sdk.base.ui;

import android.content.Context;

import com.welvaren.net.WelvarenDialogListener;

/**
 * WebDialog under the name that the Apple sign-in uses: the sign-in page hands its redirect back
 * to the listener.
 */
public class WebAuthDialog extends WebDialog {

	public WebAuthDialog(Context context, String url, WelvarenDialogListener listener) {
		super(context, url, listener);
	}
}
