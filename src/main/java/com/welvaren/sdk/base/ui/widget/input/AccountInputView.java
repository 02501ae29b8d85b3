package com.welvaren.sdk.base.ui.widget.input;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.InputInterceptor;

/**
 * AccountField under the names that the landscape login view uses. Its clearButton is the
 * field's drop-down button (arrowButton), which opens the saved accounts.
 */
public class AccountInputView extends AccountField {
	public final EditText inputField;
	public final View inputRow;
	public final View iconView;
	public final View clearButton;

	public AccountInputView(Context context) {
		super(context);
		inputField = editText;
		inputRow = rootLayout;
		iconView = labelView;
		clearButton = arrowButton;
	}

	public void addTextWatcher(InputInterceptor interceptor) {
		setInterceptor(interceptor);
	}
}
