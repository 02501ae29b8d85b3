/*
 * Reads install facts from PackageManager.
 */
package com.welvaren.sdk.core.util;

import android.content.Context;

/**
 * Facts about the app's install.
 */
public class AppUtils {

	/**
	 * When the app was first installed, in epoch ms; 0 when unknown.
	 */
	public static long getInstallTime(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
		} catch (Exception e) {
			return 0;
		}
	}
}
