/*
 * Click listener for a TextInputField's clear button: it sets the field's text to empty and hides
 * the button with GONE, so it takes no space.
 */
package com.welvaren.sdk.base.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * The clear button empties the field and hides itself.
 */
class ClearClickListener implements View.OnClickListener {
	final TextInputField field;
	final Context context;

	ClearClickListener(TextInputField field, Context context) {
		this.field = field;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		field.editText.setText("");
		field.clearButton.setVisibility(View.GONE);
	}
}
