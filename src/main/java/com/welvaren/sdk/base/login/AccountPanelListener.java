/*
 * Turns the account panel's submit into a register-and-bind request. It checks the agreement box,
 * the name and the password in that order, and stops at the first failure with a toast and focus
 * on the field. It then checks that the current user is logged in and still needs binding. Finally
 * it fills a LoginTag with the guest's name and uid, shows a loading message and starts the login
 * through LoginManager.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.utils.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.login.register.AccountPanel;
import com.welvaren.sdk.base.login.register.PanelListener;

/**
 * Listener for the account panel. Apart from 11, the action argument is ignored: every valid
 * submit is sent as action 8, register and bind.
 */
class AccountPanelListener implements PanelListener {
	final LoginManager loginManager;

	AccountPanelListener(final LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public void onBackClick() {
		this.loginManager.goBack();
	}

	@Override
	public void onClickSubmit(final AccountPanel loginPage, final int action,
			final String namestring, final String pswstring) {
		// Both stay null on every failed check; the two ifs at the end act only on what the chosen
		// branch set.
		String message = null;
		LoginTag tag = null;
		// Action 11 is tested before the agreement box so the agreement can be opened while the
		// box is unticked.
		if (action == 11) {
			ProtocolHelper.show(LoginManager.context, 1,
					new SmsAgreementCallback(this));
		} else if (!loginPage.isAgreed()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else if (StringUtil.isEmpty(namestring)) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入用戶名或郵箱"));
			loginPage.emailField.editText.requestFocus();
		} else if (StringUtil.isEmpty(pswstring)) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入密碼"));
			loginPage.passwordField.editText.requestFocus();
		} else if (!this.loginManager.isValidPassword(pswstring)) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入6-32位密碼（不包含空格）"));
			loginPage.passwordField.editText.requestFocus();
		} else {
			// The keyboard is hidden only once all the input checks pass.
			this.loginManager.hideKeyboard(loginPage.passwordField.editText);
			tag = new LoginTag(this.loginManager);
			tag.name = namestring;
			tag.psw = pswstring;
			tag.action = 8;
			message = StringRes.get("註冊並綁定中...");
			// Binding needs a logged-in current user that still needs binding. Otherwise message
			// and tag are cleared, so nothing is shown or sent.
			if (!this.loginManager.getCurrentUser().isLoggedIn()) {

				MessageUtil.showToast(LoginManager.context,
						StringRes.get("請先登錄"));
				message = null;
				tag = null;
			} else if (!this.loginManager.getCurrentUser().needBind()) {
				MessageUtil.showToast(LoginManager.context,
						StringRes.get("該賬號無需綁定"));
				message = null;
				tag = null;
			} else {
				// The guest's name and uid ride along in the tag, so the request names the account
				// that is being bound.
				tag.game_user = this.loginManager.getCurrentUser().userName;
				tag.need_bind = "1";
				tag.game_bind_suid = this.loginManager.getCurrentUser().uid;
			}
		}

		if (message != null) {
			// The loading message is shown before the login is started.
			this.loginManager.showLoadingMessage(message);
		}

		if (tag != null) {
			this.loginManager.startLogin(tag);
		}
	}
}
