/*
 * Routes button clicks by mode. In mode 9, send stores the typed account and submits it. In mode
 * 10, send opens the mailbox. Resend resubmits the stored account.
 */
package com.welvaren.sdk.base.login.recovery;

import android.view.View;

import com.welvaren.sdk.base.login.LoginManager;

class RecoveryClickListener implements View.OnClickListener {

	final PasswordRecoveryPanel panel;

	RecoveryClickListener(PasswordRecoveryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, clicks do nothing and the account is not saved.
		if (panel.listener == null)
			return;
		if (v == panel.sendMailButton) {
			if (panel.mode == 9) {
				LoginManager.savedAccount = panel.inputView.editText.getText()
						.toString();
				panel.listener.onClickSubmit(panel, panel.mode,
						LoginManager.savedAccount, "");
			} else if (panel.mode == 10) {

				panel.notifyEnterMailBox();
			}

		}else if (v == panel.resendMailButton) {
			panel.listener.onClickSubmit(panel, panel.mode,
					LoginManager.savedAccount, "");
		}
	}

}
