/*
 * While either field's textDirty flag is unset, a change to either field sets both flags, empties
 * the password and hides its clear button. It returns true only for the password field; once both
 * flags are set, later calls return false at once.
 */
package com.welvaren.sdk.base.login.register;

import android.view.View;

import com.welvaren.sdk.base.ui.widget.InputInterceptor;
import com.welvaren.sdk.base.ui.widget.TextInputField;

class InputChangeListener implements InputInterceptor {

	final AccountPanel panel;
	
	InputChangeListener(AccountPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public boolean intercept(TextInputField input, CharSequence cs) {
		if (panel.emailField.textDirty && panel.passwordField.textDirty) {
			return false;
		}
		
		panel.emailField.textDirty = true;
		panel.passwordField.textDirty = true;
		panel.passwordField.editText.setText("");
		panel.passwordField.clearButton.setVisibility(View.GONE);
		return input == panel.passwordField;
	}

}
