package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

class LoginAgreementCallback implements AgreementCallback {
	final LoginViewListener listener;

	LoginAgreementCallback(final LoginViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Agreeing ticks the box on the phone registration view if it exists. Otherwise it only makes
	 * the login view clickable.
	 */
	@Override
	public void onAgree() {
		if (this.listener.loginManager.phoneRegView != null) {
			this.listener.loginManager.phoneRegView.setClickable(true);
		} else if (this.listener.loginManager.loginView != null) {
			this.listener.loginManager.loginView.setClickable(true);
		}
	}

	@Override
	public void onDisagree() {
		return;
	}
}
