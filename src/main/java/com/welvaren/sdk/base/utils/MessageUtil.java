/*
 * Adds the names showToast and showAlert over the inherited methods; showAlert passes an empty
 * title, so its box shows none.
 */
package com.welvaren.sdk.base.utils;

import android.content.Context;

/**
 * base.util.MessageUtil under a second package name, with the names its callers use.
 */
public class MessageUtil extends com.welvaren.sdk.base.util.MessageUtil {

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	public static void showAlert(Context context, String msg) {
		showMessage(context, "", msg);
	}
}
