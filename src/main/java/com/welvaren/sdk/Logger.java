package com.welvaren.sdk;

import com.welvaren.sdk.d.util.SdkLogger;

/**
 * Tagged log lines, written through SdkLogger.
 */
public class Logger {

	public static void log(String tag, String msg) {
		SdkLogger.logTagged(tag, msg);
	}
}
