package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.welvaren.sdk.base.ui.widget.InputInterceptor;
import com.welvaren.sdk.base.ui.widget.PasswordField;

/**
 * PasswordField under the names that the landscape login view uses.
 */
public class PasswordInputView extends PasswordField {
	public final EditText inputField;
	public final View inputRow;
	public final View toggleIcon;
	public final CompoundButton toggleCheckBox;

	public PasswordInputView(Context context) {
		super(context);
		inputField = editText;
		inputRow = rootLayout;
		toggleIcon = labelView;
		toggleCheckBox = toggleButton;
	}

	public void addTextWatcher(InputInterceptor interceptor) {
		setInterceptor(interceptor);
	}
}
