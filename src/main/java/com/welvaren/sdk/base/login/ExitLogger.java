/*
 * Sends one social log event for an exit, tagged with the SDK's region and the caller's operation
 * string, such as EXIT_SUCCESS.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.social.SocialLog;

import java.util.HashMap;

/**
 * The exit log: an "sdk_exit" event, as the exit dialog logs it, with the region and the kind of
 * exit as its operation.
 */
public class ExitLogger {

	/** The game ended normally. */
	public static final String EXIT_SUCCESS = "exit_success";

	public static void sendLog(Context context, String operation) {
		HashMap<String, String> fields = new HashMap<String, String>();
		// The region is read from the static field at call time, so it carries whatever value was
		// set last.
		fields.put("region", WelvarenSDK.mRegion);
		fields.put("operation", operation);
		SocialLog.getInstance().sendSocialLog(context, "sdk_exit", fields);
	}
}
