/*
 * Passes caught exceptions unchanged to DebugLog.logSdkThrowable and does nothing else.
 */
package com.welvaren.sdk;

import com.welvaren.util.common.logging.DebugLog;

/**
 * Caught errors go to the SDK channel of DebugLog.
 */
public class ErrorReporter {

	public static void report(Exception e) {
		DebugLog.logSdkThrowable(e);
	}
}
