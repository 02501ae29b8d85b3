package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.WelvarenSDK;

class LoginManager$16 implements BindPromptListener {
	final LoginManager this$0;
	LoginManager$16(final LoginManager this$0) {
		this.this$0 = this$0;
	}

	@Override
	public void onClickContinue() {
		// The pending callback is told of the cancel before the dialog is dismissed.
		if (this.this$0.pendingCallback != null) {
			this.this$0.pendingCallback.onCancel();
		}

		this.this$0.dismissDialog();
	}

	@Override
	public void onClickFBSubmit() {
		// Same Facebook flow as the guest panel, but with request code 7.
		LoginManager.facebookRequestCode = 7;
		WelvarenSDK.getInstance().facebookLogout();
		WelvarenSDK.getInstance().facebookSignIn(((Activity)LoginManager.context), LoginManager.facebookRequestCode);
	}
}
