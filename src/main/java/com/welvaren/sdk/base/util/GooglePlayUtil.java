/*
 * Builds a VIEW intent for a store URL and starts it.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvaren.sdk.AppConfig;

/**
 * Opens a Google Play page.
 */
public class GooglePlayUtil {

	private static final String PLAY_STORE = "com.android.vending";

	/**
	 * Opens the URL in the Play Store app when it is installed, else in whatever app takes it.
	 */
	public static void openStore(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a non-Activity context, such as the application, start the page.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Pinning the package skips the app chooser; without the Play Store, the intent is left
		// open to any handler.
		if (AppConfig.isAppInstalled(context, PLAY_STORE)) {
			intent.setPackage(PLAY_STORE);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
