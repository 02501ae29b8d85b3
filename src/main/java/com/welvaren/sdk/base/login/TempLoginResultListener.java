/*
 * Reacts to the guest login outcome for LoginManager, and both outcomes hide the overlay first.
 * Success hands the user JSON to validateLogin with action 2. Failure follows one of two paths,
 * chosen by the static showAllLoginType flag.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONObject;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.utils.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;

class TempLoginResultListener implements OnTempUserLoginListener {
	final LoginManager manager;
	TempLoginResultListener(final LoginManager manager) {
		this.manager = manager;
	}

	/**
	 * The temp-user manager is cleared on both failure and success, so each guest attempt needs a
	 * new one.
	 */
	@Override
	public void onLoginFail(final String reason, final int retcode) {
		this.manager.hideOverlay();
		this.manager.tempUserManager = null;
		// When true, a toast is shown and handleExitAction gets retcode. When false, the login
		// page is shown and an alert chosen by retcode follows.
		if (LoginManager.showAllLoginType) {
			String message = null;
			// An empty or null reason falls back to a fixed message.
			if (StringUtil.isEmpty(reason)) {			
				message = StringRes.get("遊客登入失败，请用註冊或者用正式帐号登錄！");
			} else {
				message = reason;
			}

			MessageUtil.showToast(LoginManager.context,
					message);

			// A hidden dialog is reopened on the login page. One already showing has its login
			// view reset in place. Both paths pass retcode on.
			if (LoginManager.loginDialog != null) {
				if (!LoginManager.loginDialog.isShowing()) {
					this.manager.showDialog();
					this.manager.showLogin();
					this.manager.handleExitAction(retcode);
				} else {
					if (this.manager.loginView != null) {
						// Login type 1 is set before refresh so the view redraws with it, and then
						// the saved users are reloaded.
						this.manager.loginView.setLoginType(1);
						this.manager.loginView.refresh();
						this.manager.loginView.reloadUsers(true);
					}
					this.manager.handleExitAction(retcode);
				}
			}
		} else {
			// Runs for every retcode, including the third-party retry path.
			this.manager.showLogin();
			// Codes 2002 and 2004 retry through the last user's third-party platform when there is
			// one. Every code except 2003 otherwise gets the same alert.
			if (retcode == 2003) {
				String message = StringRes.get("您已綁定Facebook帳號，請使用Facebook帳號登入！");

				MessageUtil.showAlert(LoginManager.context,
						message);
			} else if ((retcode == 2004) || (retcode == 2002)) {
				// For retcode 2002 with a third-party lastUser, loginThirdParty(lastUser) runs and
				// no alert appears. With no lastUser, the same alert as in the final branch is
				// shown.
				if ((this.manager.lastUser != null)
						&& this.manager.lastUser.isThirdParty()) {
					this.manager.loginThirdParty(this.manager.lastUser);
					return;
				}

				String message_local = StringRes.get("遊客登入失敗，請使用Facebook帳號登入！");

				MessageUtil.showAlert(LoginManager.context,
						message_local);
			} else {
				String message_local = StringRes.get("遊客登入失敗，請使用Facebook帳號登入！");

				MessageUtil.showAlert(LoginManager.context,
						message_local);
			}
		}
	}

	@Override
	public void onLoginSuccess(final JSONObject userJson) {
		this.manager.hideOverlay();
		// tempUserManager is cleared only after validateLogin returns.
		this.manager.validateLogin(2, userJson, null);
		this.manager.tempUserManager = null;
	}
}
