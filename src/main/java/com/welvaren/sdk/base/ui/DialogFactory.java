/*
 * Creates plain Dialogs with the platform's translucent, no-title theme, leaving the whole
 * appearance to the content view.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The SDK's screens draw their own panels, so their dialogs have no title and a transparent
 * window.
 */
public class DialogFactory {

	public static Dialog create(Context context) {
		return new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
}
