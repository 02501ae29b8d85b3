package com.welvaren.sdk;

import android.content.Context;

/**
 * Analytics under another name.
 */
public class StatReporter extends Analytics {

	public static void report(Context context, String id, String name, String extra) {
		logEvent(context, id, name, extra);
	}
}
