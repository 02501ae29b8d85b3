package com.welvaren.sdk;

import com.welvaren.sdk.d.util.SdkLogger;

/**
 * Tagged debug lines, written through SdkLogger.
 */
public class SdkLog {

	public static void debug(String tag, String msg) {
		SdkLogger.logTagged(tag, msg);
	}
}
