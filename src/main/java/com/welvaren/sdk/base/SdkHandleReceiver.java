/*
 * Wraps a platform BroadcastReceiver through the ReceiverHandler base and logs the action of each
 * broadcast with the SDK version. On its first delivery it also raises a static flag that every
 * instance in the process shares.
 */
package com.welvaren.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.handler.ReceiverHandler;

public class SdkHandleReceiver extends ReceiverHandler {
	
	private static final String TAG = SdkHandleReceiver.class.getSimpleName();
	
	private static boolean received = false;
	
	public SdkHandleReceiver(BroadcastReceiver obj) {
		super(obj);
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleReceiver(" + obj + ")");
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if(!received) {
			received = true;
		}
		// A null intent logs an empty action instead of throwing.
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", ==================== SdkHandleReceiver.onReceive, " + (intent == null ? "" : intent.getAction()));
	}
}
