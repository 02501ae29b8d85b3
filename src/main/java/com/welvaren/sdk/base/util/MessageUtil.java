/*
 * Shows short user messages: toasts go through ToastUtils, and message boxes are built and shown
 * on the UI thread through ThreadUtils, so any thread may call.
 */
package com.welvaren.sdk.base.util;

import android.app.AlertDialog;
import android.content.Context;

import com.welvaren.sdk.d.util.ThreadUtils;
import com.welvaren.sdk.d.util.ToastUtils;

/**
 * Short messages: a toast, or a message box with an OK button.
 */
public class MessageUtil {

	public static void show(Context context, String msg) {
		ToastUtils.showToast(context, msg);
	}

	/**
	 * A message box; an empty title shows none.
	 */
	public static void showMessage(final Context context, final String title, final String msg) {
		ThreadUtils.runOnUiThread(context, new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
						.setPositiveButton(android.R.string.ok, null);
				// Both null and "" skip the title, leaving a box with only the message and the
				// button.
				if (title != null && title.length() > 0) {
					builder.setTitle(title);
				}
				builder.show();
			}
		});
	}
}
