package com.welvaren.sdk.base.utils;

import com.welvaren.sdk.d.util.SdkLogger;

/**
 * Tagged debug lines, written through SdkLogger.
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		SdkLogger.logTagged(tag, msg);
	}
}
