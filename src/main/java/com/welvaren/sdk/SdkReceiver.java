/*
 * One SdkHandleReceiver is made for each receiver instance, given this receiver, and it gets every
 * onReceive call unchanged.
 */
package com.welvaren.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvaren.sdk.base.SdkHandleReceiver;
import com.welvaren.sdk.base.handler.ReceiverHandler;

/**
 * The SDK's shell BroadcastReceiver: each broadcast that reaches it goes to an SdkHandleReceiver.
 */
public class SdkReceiver extends BroadcastReceiver {

	/**
	 * Built at construction, before Android can call onReceive.
	 */
	private final ReceiverHandler handler = new SdkHandleReceiver(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		handler.onReceive(context, intent);
	}
}
