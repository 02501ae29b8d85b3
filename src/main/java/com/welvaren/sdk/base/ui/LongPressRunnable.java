/*
 * Self-reposting runnable: while the button is pressed it sends one click message and reschedules
 * itself 100 ms later, about ten clicks a second. A release stops the chain at its next check.
 */
package com.welvaren.sdk.base.ui;

/**
 * While the button is pressed, asks the handler for one click and runs again after INTERVAL ms;
 * once it is released, the repeat ends.
 */
class LongPressRunnable implements Runnable {
	static final long INTERVAL = 100;// ms
	final LongClickButton button;

	LongPressRunnable(LongClickButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (!button.isPressed()) {
			return;
		}
		button.pressHandler.sendEmptyMessage(0);
		button.pressHandler.postDelayed(this, INTERVAL);
	}
}
