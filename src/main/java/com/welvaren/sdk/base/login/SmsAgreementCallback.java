/*
 * Receives the agreement dialog's answer for the SMS login view, which it reaches through the
 * AccountPanelListener's LoginManager.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

class SmsAgreementCallback implements AgreementCallback {
	/**
	 * Used only to reach loginManager.smsView. That view is looked up when the answer arrives, not
	 * when this callback is created.
	 */
	final AccountPanelListener listener;

	SmsAgreementCallback(final AccountPanelListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAgree() {
		// Agreeing ticks the SMS view's box only when that view exists. Disagreeing does nothing.
		if (this.listener.loginManager.smsView != null) {
			this.listener.loginManager.smsView.setAgreed(true);
		}
	}

	@Override
	public void onDisagree() {
		return;
	}
}
