/*
 * Every overload ends in the four-argument logEvent.
 */
package com.welvaren.sdk;

import android.content.Context;

import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.sdk.event.EventLogManager;

/**
 * The SDK's own step events (an id such as "pwd_03", a name such as "pwd_open_page" and an extra
 * value). Each event is logged under the tag "Analytics" and sent on to the analytics SDKs under
 * its name (EventLogManager.logCustom).
 */
public class Analytics {

	public static void logEvent(Context context, String id, String name, String extra) {
		// Only the log line carries id and extra; logCustom gets the name alone.
		SdkLogger.logTagged("Analytics", id + " " + name + " " + extra);
		EventLogManager.getInstance().logCustom(context, name);
	}

	/**
	 * The same event; the flag is logged with it.
	 */
	public static void logEvent(Context context, String id, String name, String extra, boolean flag) {
		// The flag is appended to extra: with extra "page" and true, the line logged is "pwd_03
		// pwd_open_page page true".
		logEvent(context, id, name, extra + " " + flag);
	}

	public static void onEvent(Context context, String id, String name, String extra) {
		logEvent(context, id, name, extra);
	}
}
