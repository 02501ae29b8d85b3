package com.welvaren.sdk.base.ui;

import android.content.Context;

/**
 * The loading overlay (base.loading.LoadingDialog) as the network check uses it: its own dialog
 * bound to the given context, closed with close().
 */
public class LoadingDialog extends com.welvaren.sdk.base.loading.LoadingDialog {

	public LoadingDialog(Context context) {
		init(context);
	}

	public void close() {
		hide();
	}
}
