package com.welvaren.sdk.support.debug;

/**
 * The SDK channel of the common DebugLog, under a one-word name.
 */
public class DebugLog extends com.welvaren.util.common.logging.DebugLog {

	public static void print(String msg) {
		logSdkInfo(msg);
	}
}
