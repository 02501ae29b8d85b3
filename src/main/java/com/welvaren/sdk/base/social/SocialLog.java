/*
 * Singleton whose sendSocialLog writes only one tagged line: the event name, then the map's
 * toString form, such as "ad_click {id=1}".
 */
package com.welvaren.sdk.base.social;

import android.content.Context;

import com.welvaren.sdk.d.util.SdkLogger;

import java.util.HashMap;

/**
 * Social and ad events ("sdk_exit", "ad_click") with their fields. Each event is logged under the
 * tag "SocialLog"; the events part is what sends them on.
 */
public class SocialLog {

	private static final SocialLog instance = new SocialLog();

	public static SocialLog getInstance() {
		return instance;
	}

	public void sendSocialLog(Context context, String event, HashMap<String, String> fields) {
		SdkLogger.logTagged("SocialLog", event + " " + fields);
	}
}
