/*
 * Keeps a BroadcastReceiver for subclasses through getReceiver; onReceive does nothing unless a
 * subclass overrides it.
 */
package com.welvaren.sdk.base.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ReceiverHandler {
	/** LOG TAG */
	private final static String TAG = ReceiverHandler.class.getSimpleName();

	private BroadcastReceiver mReceiver = null;
	
	public ReceiverHandler(BroadcastReceiver receiver) {
		mReceiver = receiver;
	}
	
	protected BroadcastReceiver getReceiver() {
		return mReceiver;
	}
	
	public void onReceive(Context context, Intent intent) {}
}
