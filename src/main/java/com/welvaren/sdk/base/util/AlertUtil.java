package com.welvaren.sdk.base.util;

import android.content.Context;

/**
 * MessageUtil's message box under other names.
 */
public class AlertUtil extends MessageUtil {

	public static void showError(Context context, String msg) {
		showMessage(context, "", msg);
	}

	public static void showInfo(Context context, String title, String msg) {
		showMessage(context, title, msg);
	}
}
