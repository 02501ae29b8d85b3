/*
 * Reacts to the agreement dialog opened from the login page: agreeing ticks whichever agreement
 * box is on screen, and disagreeing changes nothing.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

class LoginAgreementCallback implements AgreementCallback {
	final LoginViewListener listener;

	LoginAgreementCallback(final LoginViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Agreeing ticks the box on the phone registration view if it exists. Otherwise it ticks
	 * the box on the login view.
	 */
	@Override
	public void onAgree() {
		// The phone registration view wins when both views exist; when neither exists, the
		// agreement is not recorded anywhere.
		if (this.listener.loginManager.phoneRegView != null) {
			this.listener.loginManager.phoneRegView.setAgreementChecked(true);
		} else if (this.listener.loginManager.loginView != null) {
			this.listener.loginManager.loginView.setAgreementChecked(true);
		}
	}

	@Override
	public void onDisagree() {
		return;
	}
}
