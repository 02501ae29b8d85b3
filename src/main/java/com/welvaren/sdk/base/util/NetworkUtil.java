/*
 * Names the active network's type.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the connected network.
 */
public class NetworkUtil {

	/**
	 * The connected network's type name ("WIFI", "MOBILE", ...), "" without one.
	 */
	public static String getNetworkName(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected, such as one still connecting, also gives the
		// empty string.
		return info == null || !info.isConnected() ? "" : info.getTypeName();
	}
}
