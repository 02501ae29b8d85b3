/*
 * Extends AppConfig so that its static helpers are also reachable through SdkUtil, and adds two
 * more.
 */
package com.welvaren.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.welvaren.net.WelvarenParameters;

/**
 * AppConfig under another name, with the MAC address and the query encoding of the login URLs.
 */
public class SdkUtil extends AppConfig {

	/**
	 * The Wi-Fi MAC address as the system reports it, "" when it can't be read.
	 */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Any failure, such as a missing Wi-Fi service, is caught and gives "".
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Delegates to UrlUtil.encodeParams unchanged.
	 */
	public static String encodeUrl(WelvarenParameters params) {
		return UrlUtil.encodeParams(params);
	}
}
