/*
 * Switches a PasswordField's EditText between the visible and the masked password input types each
 * time the toggle's checked state changes.
 */
package com.welvaren.sdk.base.ui.widget;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Checked shows the password, unchecked masks it; the cursor stays at the end.
 */
class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordField field;

	PasswordToggleListener(PasswordField field) {
		this.field = field;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		field.editText.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked
				? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				: InputType.TYPE_TEXT_VARIATION_PASSWORD));
		// setSelection at length() puts the cursor after the last character, for example at 8 for
		// an 8-character password.
		field.editText.setSelection(field.editText.length());
	}
}
