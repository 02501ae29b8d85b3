/*
 * Decides what the back key does on the login dialog. It is swallowed while the overlay is up and
 * cancels at once for login types 2 and 3. For other types it needs two presses within a second
 * before pending requests are cancelled and the listener is told.
 */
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
		// Each press is handled once, when it is released.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {			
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
				// Only this path clears currentUser; types 2 and 3 keep it.
				LoginManager.currentUser = null;
				if (this.manager.loginListener != null) {
					this.manager.loginListener.onCancel();
				}
			}
		}
		return false;
	}
}
