/*
 * Handles the buttons of the simplified-mode panel. Both sign-in paths first require the agreement
 * box, and the guest path also requires a network. The terms link opens the agreement without a
 * callback.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.utils.MessageUtil;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;

class GuestPanelClickListener implements GuestLoginPanelListener {
	final LoginManager loginManager;

	GuestPanelClickListener(final LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	@Override
	public void onClickFBSubmit(final GuestLoginPanel page) {
		// Both sign-in buttons show the same agreement toast and do nothing else while the box is
		// unticked.
		if (!page.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {

			// Request code 13 is stored before sign-in, and any Facebook session is logged out
			// first.
			LoginManager.facebookRequestCode = 13;
			WelvarenSDK.getInstance().facebookLogout();
			// LoginManager.context must be an Activity here, or the cast throws before sign-in
			// starts.
			WelvarenSDK.getInstance().facebookSignIn((Activity) LoginManager.context,
					LoginManager.facebookRequestCode);

		}
	}

	@Override
	public void onClickGuestSubmit(final GuestLoginPanel page) {
		if (!page.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// Without a network, only a toast is shown and the dialog is left as it is.
			if (!AppConfig.isNetworkAvailable(LoginManager.context, false)) {
				MessageUtil.showToast(LoginManager.context,
						StringRes.get("網絡異常，請檢查網絡連接!"));
			} else {
				// The background is removed and a hidden dialog is reopened before the temp login
				// starts.
				if (loginManager.contentFrame != null) {
					// contentFrame and loginDialog are each null-checked, since the panel can be
					// used when either is absent.
					loginManager.contentFrame.setBackgroundDrawable(null);
				}
				if (LoginManager.loginDialog != null && !LoginManager.loginDialog
						.isShowing()) {
					loginManager.showDialog();
				}

				// startTempLogin runs whether or not the dialog was reopened.
				loginManager.startTempLogin();
			}
		}
	}

	@Override
	public void onClickSubmit(final GuestLoginPanel page) {
		// No callback is passed, so agreeing here does not tick the panel's box.
		ProtocolHelper.show(LoginManager.context, 1, null);
	}
}
