/*
 * Starts a LongClickButton's repeat. It records the press time, drops any pending earlier repeat
 * from the button's handler and posts a fresh LongPressRunnable right away.
 */
package com.welvaren.sdk.base.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * A long press starts the button's repeat: its click runs again and again while it stays pressed.
 */
class LongPressListener implements View.OnLongClickListener {
	final LongClickButton button;

	LongPressListener(LongClickButton button) {
		this.button = button;
	}

	@Override
	public boolean onLongClick(View v) {
		button.pressTime = SystemClock.uptimeMillis();
		button.pressHandler.removeCallbacks(button.pressRunnable);
		button.pressRunnable = new LongPressRunnable(button);
		button.pressHandler.post(button.pressRunnable);
		// Consumed, so lifting the finger does not add one more click.
		return true;
	}
}
