/*
 * Hides the login panel's user list when a click reaches the view it listens on.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class PanelClickListener implements View.OnClickListener {

	final LoginPanel panel;

	PanelClickListener(LoginPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.hideUserList();
	}

}
