package com.welvaren.sdk.base.ui.widget.input;

import com.welvaren.sdk.base.ui.widget.TextInputField;

/**
 * TextInputField's sizes under the names that the landscape login view uses.
 */
public class UiStyle {
	public static int contentTopOffset = TextInputField.defaultWidth;// dip
	public static int borderColor = TextInputField.dividerColor;
}
