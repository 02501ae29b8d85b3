/*
 * Sends event-log messages to Ut.base_i and Ut.base_e, tagged "43_eventLog".
 */
package com.welvaren.sdk.event.util;

import com.welvaren.util.Ut;

public class EventLog {

	public static void logInfo(String info) {
		Ut.base_i("43_eventLog", info);
	}
	
	public static void logError(String error) {
		Ut.base_e("43_eventLog", error);
	}
}
