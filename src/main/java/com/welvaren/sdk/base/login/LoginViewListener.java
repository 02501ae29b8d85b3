/*
 * Turns each tap on the login page into an action on LoginManager: the Facebook, Google, Apple and
 * Twitter buttons, the account form, temp login, user deletion, the mail-box link and several
 * hidden gestures. Most actions first require the agreement box, and they show the same toast and
 * stop when it is unticked. onClickSubmit validates the form in a fixed order and builds a
 * LoginTag whose action and loading message depend on the page's action code. Shared state lives
 * in LoginManager's static fields, such as context, userList and loginPage, plus this listener's
 * two tap counters.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.util.ConfigStore;
import com.welvaren.sdk.base.utils.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.login.panel.AbstractLoginView;
import com.welvaren.sdk.base.login.panel.LoginViewCallback;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.network.check.NetworkCheckDialog;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.util.Ut;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the login panel. The two counters track taps for the hidden actions in
 * onClickTitleLogin and onLongClickIconUser.
 */
class LoginViewListener implements LoginViewCallback {
	/**
	 * Counts title taps since the last reset; every multiple of five logs device info.
	 */
	int clickTitleCnt;
	/**
	 * Counts long-presses on the temp button; a value of 2 arms the cache clear in
	 * onLongClickIconUser.
	 */
	int longClickTempCnt;
	final LoginManager loginManager;

	LoginViewListener(final LoginManager loginManager) {
		this.clickTitleCnt = 0;
		this.longClickTempCnt = 0;
		this.loginManager = loginManager;
	}

	@Override
	public void onClickAppleSubmit(final AbstractLoginView loginPage, final int action) {
		if (!loginPage.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// Request code 18 is passed for the Apple login.
			this.loginManager.startAppleLogin(LoginManager.context, 18);
		}
	}

	@Override
	public void onClickBack() {
		this.loginManager.goBack();
	}

	@Override
	public void onClickClose() {
		// The dialog is dismissed before the listener hears the cancel, and requests already sent
		// are not cancelled here.
		this.loginManager.dismissDialog();
		if (this.loginManager.loginListener != null) {
			this.loginManager.loginListener.onCancel();
		}
	}

	@Override
	public void onClickFBSubmit(final AbstractLoginView loginPage, final int action) {
		// The whole page is handed to facebookSignIn; no check is made here first.
		this.loginManager.facebookSignIn(loginPage);
	}

	@Override
	public void onClickGSubmit(AbstractLoginView loginPage, int action) {
		// The event is logged on every tap, even when the agreement check then stops the sign-in.
		Analytics.logEvent(LoginManager.context, "login_100",
	 			"login_G_btn_clicked", "");
		WelvarenParameters parameters = new WelvarenParameters();
		LoginManager.sdkInfo.addParameters(parameters);
		parameters.add("bind_tmp_user", "no");
		// pendingCallback is cleared before the agreement check, so it is dropped even when the
		// box is unticked.
		if (!this.loginManager.hasCurrentUser()) {
			this.loginManager.pendingCallback = null;
		}
		
		if (!loginPage.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context, StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
			return;
		}

		// The Google request code is stored before sign-in is started.
		LoginManager.googleRequestCode = 15;
		// LoginManager.context must be an Activity for this cast.
		WelvarenSDK.getInstance().googleSignInAccount(((Activity)LoginManager.context));
	}

	@Override
	public void onClickSubmit(final AbstractLoginView loginPage, final int action,
			final String namestring, final String pswstring) {
		String message = null;
		LoginTag tag = null;
		// panelAction takes the action code for every action, including ones rejected below.
		this.loginManager.panelAction = action;
		// Action 11 is tested before the agreement box so the agreement can be opened while the
		// box is unticked. Actions 9 and 10 need no password. Action 10 resends to savedAccount
		// without reading the inputs.
		if (action == 11) {
			ProtocolHelper.show(LoginManager.context, 1,
					new LoginAgreementCallback(this));
		} else if (!loginPage.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else if (action == 9) {
			Analytics.logEvent(LoginManager.context, "pwd_03",
					"pwd_send_btn_clicked", "");
			// Action 9 sends the reset mail to the typed account; only emptiness is checked, not
			// format.
			if (StringUtil.isEmpty(namestring)) {
				MessageUtil.showToast(LoginManager.context,
						StringRes.get("請輸入4399手遊會員賬號"));
				loginPage.accountPanel.editText.requestFocus();
			} else {
				this.loginManager.showLoadingMessage(StringRes.get("正在發送信件"));
				new SendEmailTask(this.loginManager).execute(new String[]{ namestring });
			}
		} else if (action == 10) {
			this.loginManager.showLoadingMessage(StringRes.get("正在重發信件"));
			Analytics.logEvent(LoginManager.context, "pwd_09",
					"pwd_hint_resend_btn_clicked", "");
			// No emptiness check is made on savedAccount here.
			new SendEmailTask(this.loginManager).execute(new String[]{ LoginManager.savedAccount });
		} else if (StringUtil.isEmpty(namestring)) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入用戶名或郵箱"));
			loginPage.accountPanel.editText.requestFocus();
		} else if (action == 3) {
			// Action 3 logs in a saved user by name through autoLogin, so no password is needed; a
			// name not in userList clears both inputs.
			User user = UserLookup.findByName(LoginManager.userList, namestring);
			if (user == null) {
				MessageUtil.showToast(LoginManager.context,
						StringRes.get("請重新登入"));
				loginPage.accountPanel.editText.setText("");
				loginPage.passwordPanel.editText.setText("");
			} else {
				this.loginManager.autoLogin(user, false);
			}
		} else if (StringUtil.isEmpty(pswstring)) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入密碼"));
			loginPage.passwordPanel.editText.requestFocus();
		} else if ((LoginManager.loginPage == 4)
				&& (UserLookup.findByName(LoginManager.userList, namestring) != null)) {
			Ut.toastInMainThread(LoginManager.context,
					StringRes.get("该账号已被注册"));
		} else if (!this.loginManager.isValidPassword(pswstring)) {
                // The failed-password event depends on the page: reg_30 on the register page,
                // login_03 elsewhere.
                if(LoginManager.loginPage == 4){
                    Analytics.logEvent(LoginManager.context, "reg_30",
                            "reg_name_check_psw_failed", "");
                }else{
                    Analytics.logEvent(LoginManager.context, "login_03",
                            "login_check_psw_failed", "");
                }
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請輸入6-32位密碼（不包含空格）"));

			loginPage.passwordPanel.editText.requestFocus();
		} else {
			// Reached only with a non-empty name and a valid password; the keyboard is hidden
			// before the tag is built.
			this.loginManager.hideKeyboard(loginPage.passwordPanel.editText);
			tag = new LoginTag(this.loginManager);
			tag.name = namestring;
			tag.psw = pswstring;
			// Example: action 4 with name abc and a valid password yields a tag with action 4 and
			// the registering message.
			if (action == 4) {
				Analytics.logEvent(LoginManager.context, "reg_33",
						"reg_name_click_submit", "");
				tag.action = 4;
				message = StringRes.get("註冊中...");
			} else if ((action == 7) || (action == 8)) {
				tag.action = action;
				if (action == 7) {
					message = StringRes.get("登錄並綁定中...");
				} else {
					message = StringRes.get("註冊並綁定中...");
				}

				// Binding needs a logged-in current user that still needs binding. The bind fields
				// are copied from that user.
				if (!this.loginManager.getCurrentUser().isLoggedIn()) {
					// Either failure sets message and tag to null, so neither a loading message
					// nor a request follows.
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
					tag.game_user = this.loginManager.getCurrentUser().userName;
					tag.need_bind = "1";
					tag.game_bind_suid = this.loginManager.getCurrentUser().uid;
				}
			} else {
				// Any other action code, such as 1 or 2, is sent as a plain login with action 1.
				tag.action = 1;
				message = StringRes.get("登入中...");
			}
		}

		// The loading message is shown before the request is sent.
		if (message != null) {
			this.loginManager.showLoadingMessage(message);
		}

		if (tag != null) {
			this.loginManager.startLogin(tag);
		}
	}

	@Override
	public void onClickTemp(final AbstractLoginView loginPage) {
		if (!loginPage.isAgreementChecked()) {
			MessageUtil.showToast(LoginManager.context,
					StringRes.get("請先閱讀會員規章和隱私協議，並將其選中"));
		} else {
			// pageShown is set before the temp login starts, and only when the agreement box is
			// ticked.
			LoginManager.pageShown = true;
			this.loginManager.startTempLogin();
		}
	}

	@Override
	public void onClickTitleLogin() {
		// Every fifth tap logs device info, e.g. taps 5, 10 and 15. onClickTitleReg and
		// onLongClickIconPsw reset the count.
		this.clickTitleCnt = this.clickTitleCnt + 1;
		if (this.clickTitleCnt % 5 == 0) {
			this.loginManager.logDeviceInfo();
		}
	}

	@Override
	public void onClickTitleReg() {
		// Tapping the register title resets the count, so five title taps must come without it in
		// between.
		this.clickTitleCnt = 0;
	}

	@Override
	public void onClickTwSubmit(final AbstractLoginView loginPage, final int action) {
		// No agreement check is made here; the page's action code is passed straight to
		// startTwitterLogin.
		this.loginManager.startTwitterLogin(LoginManager.context, action);
	}

	public void onClickUser(final AbstractLoginView loginPage, final User user) {
	}

	@Override
	public void onDeleteUser(final AbstractLoginView loginPage, final User user) {
		// The list is marked unloaded even when user is null.
		this.loginManager.userListLoaded = false;
		if (user != null) {
			// The user is removed from the store first, and the last-user slot is then compared
			// against it.
			LoginManager.userStore.removeUser(user);
			User tempuser = LoginManager.userStore
					.getUser(UserLookup.lastUserKey);
			// If the removed user is the saved last user, that slot is cleared too. The uids are
			// compared as text, ignoring case.
			if ((tempuser != null)
					&& ("" + user.uid)
							.equalsIgnoreCase(tempuser.uid)) {
				LoginManager.userStore.saveUser(null,
						UserLookup.lastUserKey);
			}
		}
	}

	public void onEnterMailBox(final AbstractLoginView loginPage, final String params1, final int action) {
	 	Analytics.logEvent(LoginManager.context, "pwd_08",
	 			"pwd_hint_login_email_btn_clicked", "");
	 	// The mail URL comes from stored config: first a map keyed by mail domain, then a global
	 	// template whose first value has ${query_word} replaced by the domain.
	 	ConfigStore configStore = new ConfigStore(LoginManager.context);
	 	String configString = configStore.get(LoginManager.context, LoginManager.configMailInfoKey);
	 	String mailUrl = "http://www.126.com/";
	 	try {
	 		JSONObject jsonMailinfo = new JSONObject(configString);
	 		String mailSuffix = "";
	 		if("".equals(params1) || params1 == null){
	 			mailSuffix = "";
			}else{
	 			String[] parts = params1.split("@");
	 			mailSuffix = parts.length > 1 ? parts[1] : "";
			}
			// When the domain key exists, its value is used directly and the global config is not
			// read.
			if (jsonMailinfo.has(mailSuffix)){
				mailUrl = jsonMailinfo.getString(mailSuffix);
			}else{
				configString = configStore.get(LoginManager.context, LoginManager.configGlobalKey);
				JSONObject jsonMailGlobalinfo = new JSONObject(configString);
				if (jsonMailGlobalinfo != null){
					mailUrl = jsonMailGlobalinfo.getString(jsonMailGlobalinfo.keys().next());
					mailUrl = mailUrl.replace("${query_word}",mailSuffix);
				}else{
					mailUrl = "http://www.126.com/";
				}
			}
		}catch (JSONException e){
	 		e.printStackTrace();
		}

	 	System.out.println("mailurl: "+ mailUrl);
	 	// The URL opens in a WebDialog whose events go to a new LoginWelvarenDialogListenerImpl
	 	// for this manager.
	 	WebDialog webDialog = new WebDialog(LoginManager.context, mailUrl, new LoginWelvarenDialogListenerImpl(loginManager));
	    webDialog.show("", StringRes.get("信箱登錄"));

	}


	@Override
	public ArrayList onGetUserList(final AbstractLoginView loginPage) {
		// The panel gets the manager's list directly, not a copy made here.
		return this.loginManager.getUserList();
	}

	@Override
	public void onLongClickIconPsw() {
		// Long-pressing the password icon resets both hidden-gesture counters.
		this.clickTitleCnt = 0;
		this.longClickTempCnt = 0;
	}

	@Override
	public void onLongClickIconUser() {
		// After exactly two long-presses on the temp button, a long-press here clears the stored
		// temp user. onLongClickIconPsw resets the count.
		if (longClickTempCnt == 2) {
			// Example: two temp long-presses set the count to 2, and a user-icon long-press then
			// clears the cache. The count is not reset, so later user-icon long-presses clear it
			// again until a third temp long-press moves the count to 3.
			new TempUserManager(LoginManager.context, null).clearCache();
			MessageUtil.showToast(LoginManager.context,
					"ok");
		}

		if (clickTitleCnt == 3) {

		}
	}

	@Override
	public void onLongClickSubmit() {
	}

	public void onLongClickTemp() {
		this.longClickTempCnt = longClickTempCnt + 1;
	}

	@Override
	public void onLongClickTitle() {
		// Opens the shared network check dialog on the login context.
		NetworkCheckDialog.getInstance().show(LoginManager.context);
	}

	@Override
	public void onLongClickTitleReg() {
		this.loginManager.showRegionPage();
	}
}
