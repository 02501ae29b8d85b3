package com.welvaren.sdk;

import android.content.Context;

import com.welvaren.sdk.d.util.SdkLogger;

/**
 * The SDK's own step events (an id such as "pwd_03", a name such as "pwd_open_page" and an extra
 * value). Each event is logged under the tag "Analytics"; the events part is what sends them on.
 */
public class Analytics {

	public static void logEvent(Context context, String id, String name, String extra) {
		SdkLogger.logTagged("Analytics", id + " " + name + " " + extra);
	}

	/**
	 * The same event; the flag is logged with it.
	 */
	public static void logEvent(Context context, String id, String name, String extra, boolean flag) {
		logEvent(context, id, name, extra + " " + flag);
	}

	public static void onEvent(Context context, String id, String name, String extra) {
		logEvent(context, id, name, extra);
	}
}
