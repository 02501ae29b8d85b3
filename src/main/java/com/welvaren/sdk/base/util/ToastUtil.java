/*
 * Shows toasts; the long form is posted to the UI thread.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.widget.Toast;

import com.welvaren.sdk.d.util.ThreadUtils;
import com.welvaren.sdk.d.util.ToastUtils;

/**
 * Toasts: show is ToastUtils.showToast, showLong the same for the long duration.
 */
public class ToastUtil {

	public static void show(Context context, String msg) {
		ToastUtils.showToast(context, msg);
	}

	public static void showLong(final Context context, final String msg) {
		// Posting to the UI thread lets background callers show a long toast too.
		ThreadUtils.runOnUiThread(context, new Runnable() {
			@Override
			public void run() {
				// Prefixing "" turns a null msg into the text "null" rather than passing null to
				// makeText.
				Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
			}
		});
	}
}
