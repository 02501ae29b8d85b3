/*
 * Answers the simplified-mode bind prompt. The continue button cancels the pending callback and
 * closes the dialog; the Facebook button restarts Facebook sign-in under the bind request code 7.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.WelvarenSDK;

class BindPromptClickListener implements BindPromptListener {
	final LoginManager manager;
	BindPromptClickListener(final LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClickContinue() {
		// The pending callback is told of the cancel before the dialog is dismissed.
		if (this.manager.pendingCallback != null) {
			this.manager.pendingCallback.onCancel();
		}

		this.manager.dismissDialog();
	}

	@Override
	public void onClickFBSubmit() {
		// Same Facebook flow as the guest panel, but with request code 7.
		LoginManager.facebookRequestCode = 7;
		// The logout comes first, so the new sign-in does not start from the previous Facebook
		// session.
		WelvarenSDK.getInstance().facebookLogout();
		// LoginManager.context must be an Activity here, or the cast throws.
		WelvarenSDK.getInstance().facebookSignIn(((Activity)LoginManager.context), LoginManager.facebookRequestCode);
	}
}
