package com.welvaren.sdk.base.ui.widget;

/**
 * Sees each change of a TextInputField's text before the field handles it.
 */
public interface InputInterceptor {

	/**
	 * @return true to swallow the change: the field stays clean and its clear button as it was
	 */
	boolean intercept(TextInputField field, CharSequence text);
}
