/*
 * Sends debug lines to LogUtil.debug under the short name d.
 */
package com.welvaren.sdk.log;

/**
 * The login's debug log, written through LogUtil.
 */
public class SdkLog {

	public static void d(String msg) {
		LogUtil.debug(msg);
	}
}
