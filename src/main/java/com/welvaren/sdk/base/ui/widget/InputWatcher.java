/*
 * Text watcher for a TextInputField that acts only in onTextChanged. It lets the owner's
 * interceptor veto handling, marks the field dirty, shows or hides the clear button depending on
 * whether the text is empty, and rewrites the text when the owner's filter changes it.
 */
package com.welvaren.sdk.base.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {
	final TextInputField owner;

	InputWatcher(TextInputField owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An intercepted change skips the dirty flag, the clear button update and filtering.
		if ((owner.interceptor != null) && (owner.interceptor.intercept(this.owner, s))) {
			// finish if this input is intercepted
			return;
		}

		owner.textDirty = true;
		if (owner.clearEnabled) {
			if ((s == null) || ((s != null) && (s.length() == 0))) {
				owner.clearButton.setVisibility(View.GONE);
			} else {
				owner.clearButton.setVisibility(View.VISIBLE);
			}
		}
		String text = owner.editText.getText().toString();
		// 脚本修改text内容时，会重新触发该事件
		String filteredText = owner.filterText(text);
		// Text is replaced only when filtering changed it, so the repeated event finds the text
		// unchanged and stops.
		if (!text.equals(filteredText)) {
			owner.editText.setText(filteredText);
		}
	}
}
