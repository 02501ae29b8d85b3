/*
 * Handler bound to the main looper, so messages sent from any thread click on the UI thread; each
 * message, whatever it holds, gives exactly one click.
 */
package com.welvaren.sdk.base.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Performs the button's click on the main thread for each message of the repeat.
 */
class LongPressHandler extends Handler {
	final LongClickButton button;

	LongPressHandler(LongClickButton button) {
		super(Looper.getMainLooper());
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		button.performClick();
	}
}
