package com.welvaren.sdk.base.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles back presses on the login dialog. Returning true consumes the key; returning false lets
 * the dialog handle it as well.
 */
class LoginBackKeyListener implements DialogInterface.OnKeyListener {
	final LoginManager manager;
	LoginBackKeyListener(final LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		// Key code 4 is the back key and action 1 is key-up, so each press is handled once, when
		// it is released.
		if (keyCode == 4 && event.getAction() == 1) {			
			// While the overlay is shown, back is consumed and nothing is cancelled.
			if (this.manager.isOverlayShown()) {
				return true;
			}
			// Login types 2 and 3 cancel on the first press, without the one-second double-press
			// guard.
			if ((this.manager.loginType == 3)||(this.manager.loginType == 2)) {
				LoginRequestCallback.cancelAll();
				if (this.manager.loginListener != null) {
					this.manager.loginListener.onCancel();
				}
			} else {
				// The first back press only arms the cancel; a second one within a second cancels the login
				if (System.currentTimeMillis()
						- this.manager.lastClickTime >= 1000 ) {
					this.manager.lastClickTime = System.currentTimeMillis();
					return true;
				}
				LoginRequestCallback.cancelAll();
				LoginManager.currentUser = null;
				if (this.manager.loginListener != null) {
					this.manager.loginListener.onCancel();
				}
			}
		}
		return false;
	}
}
