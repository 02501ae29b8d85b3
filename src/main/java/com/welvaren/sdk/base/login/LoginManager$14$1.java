package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

class LoginManager$14$1 implements AgreementCallback {
	final LoginManager$14 this$1;

	LoginManager$14$1(final LoginManager$14 this$1) {
		this.this$1 = this$1;
	}

	@Override
	public void onAgree() {
		// Agreeing ticks the SMS view's box only when that view exists. Disagreeing does nothing.
		if (this.this$1.loginManager.smsView != null) {
			this.this$1.loginManager.smsView.setAgreed(true);
		}
	}

	@Override
	public void onDisagree() {
		return;
	}
}
