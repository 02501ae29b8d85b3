/*
 * Routes taps to the panel or its listener by comparing the tapped view with the panel's fields.
 * While no listener is set, every tap is ignored, including the agreement toggle.
 */
package com.welvaren.sdk.base.login.register;

import android.view.View;

class ClickHandler implements View.OnClickListener {

	final AccountPanel panel;
	
	ClickHandler(AccountPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if (panel.callback == null) {
			return;
		}
		if (v == panel.submitButton) {
			panel.submit();
		} else if (v == panel.agreeCheckBox) {
			panel.setAgreed(!panel.agreed);
		} else if (v == panel.termsLink) {
			panel.callback.onClickSubmit(panel, 11, "", "");
		} else if (v == panel.backButton || v == panel.backContainer) {
			panel.callback.onBackClick();
		}
	}
}
