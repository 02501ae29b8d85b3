/*
 * Times named steps: begin records the current time for a tag, and step logs its message under
 * that tag with the milliseconds since then. Both methods are synchronized on the class.
 */
package com.welvaren.sdk;

import com.welvaren.sdk.d.util.SdkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Timed steps: begin starts a tag's clock, and each step logs its message with the milliseconds
 * since then.
 */
public class StepLogger {

	private static final Map<String, Long> starts = new HashMap<String, Long>();

	public static synchronized void begin(String tag) {
		starts.put(tag, System.currentTimeMillis());
		SdkLogger.logTagged(tag, "begin");
	}

	public static synchronized void step(String tag, String msg) {
		Long start = starts.get(tag);
		// Without an earlier begin the message is logged bare; begin at 1000 ms and step at 1250
		// ms log "msg +250ms".
		SdkLogger.logTagged(tag, msg + (start == null ? "" : " +" + (System.currentTimeMillis() - start) + "ms"));
	}
}
