/*
 * Base for form inputs: it owns an AccountField built from the context and reads the current text
 * from its edit box, while subclasses configure and place the field.
 */
package com.welvaren.sdk.base.ui.form;

import android.content.Context;

import com.welvaren.sdk.base.ui.widget.AccountField;

public abstract class FormItem {
	protected Context context;

	protected AccountField inputField;

	public FormItem(Context context) {
		this.context = context;
		inputField = new AccountField(this.context);
	}

	/**
	 * return the text of the item view
	 */
	public String getText() {
		return inputField.editText.getText().toString();
	}
}
