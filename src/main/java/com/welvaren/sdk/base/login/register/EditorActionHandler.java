/*
 * Submits the panel and consumes the action when the keyboard's done action fires. Any other
 * action returns false so the platform handles it as usual.
 */
package com.welvaren.sdk.base.login.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {

	final AccountPanel panel;
	
	EditorActionHandler(AccountPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			panel.submit();
			return true;
		}
		return false;
	}

}
