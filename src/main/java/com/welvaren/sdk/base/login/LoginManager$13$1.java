package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

class LoginManager$13$1 implements AgreementCallback {
	final LoginManager$13 this$1;

	LoginManager$13$1(final LoginManager$13 this$1) {
		this.this$1 = this$1;
	}

	/**
	 * Agreeing ticks the box on the phone registration view if it exists. Otherwise it only makes
	 * the login view clickable.
	 */
	@Override
	public void onAgree() {
		if (this.this$1.loginManager.phoneRegView != null) {
			this.this$1.loginManager.phoneRegView.setAgreementChecked(true);
		} else if (this.this$1.loginManager.loginView != null) {
			this.this$1.loginManager.loginView.setAgreementChecked(true);
		}
	}

	@Override
	public void onDisagree() {
		return;
	}
}
