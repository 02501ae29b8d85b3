/*
 * Routes clicks from the login panel's views to panel actions or to the panel callback. It finds
 * the clicked view by reference comparison against the panel's fields in a fixed order, and the
 * first match wins. A view matching no field does nothing.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

	final LoginPanel panel;

	TitleClickListener(LoginPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// While the callback is null, every click does nothing, including the agreement toggle and
		// the submit buttons, which do not use the callback themselves.
		if (panel.callback == null) {
			return;
		}

		if (v == panel.titleImage) {
			// Type 1 runs showLoginMode through setLoginType, and then the saved-account list is
			// refreshed before the callback is told.
			panel.setLoginType(1);
			panel.updateUserList();
			panel.callback.onClickTitleLogin();
		} else if (v == panel.titleRegIcon) {
			panel.setLoginType(4);
			panel.callback.onClickTitleReg();
		} else if (v == panel.submitIcon) {
			panel.submitLogin();
		} else if (v == panel.facebookButton) {
			panel.submitFacebook();
		} else if (v == panel.googleButton) {
			panel.submitGoogle();
		} else if (v == panel.twitterButton) {
			panel.submitTwitter();
		} else if (v == panel.appleButton) {
			panel.submitApple();
		} else if (v == panel.guestButton) {
			panel.callback.onClickTemp(panel);
		} else if (v == panel.actionButton) {
			panel.submitLogin();
		} else if (v == panel.agreementCheckBox) {
			panel.setAgreementChecked(!panel.agreementChecked);
		} else if (v == panel.agreementLink) {
			panel.callback.onClickSubmit(panel, 11, "", "");
		}
	}

}
