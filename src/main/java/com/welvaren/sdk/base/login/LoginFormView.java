/*
 * Abstract base that adds one input field to a login page.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.base.ui.widget.TextInputField;

/**
 * A login page built around one input row, form. When LoginManager brings such a page in, it
 * moves the focus to that row's input.
 */
public abstract class LoginFormView extends BaseLoginComponent {
	/**
	 * Must be set before FocusInputTask runs on this page, because it reads form.editText without
	 * a null check.
	 */
	public TextInputField form;

	public LoginFormView(Context context) {
		super(context);
	}
}
