/*
 * Handles the HTTP result of an automatic login for a stored user, following either the auto-login
 * dialog flow or the overlay flow depending on needShowAutoDialog. Both callbacks first run the
 * parent LoginRequestCallback handling and logging, then stop if the request was cancelled.
 * Failures and empty bodies report loginErrorMessage. A non-empty body is split by DataRequest
 * into a code and content: code 0 passes the parsed JSON to validateLogin with action 3, and other
 * codes report the server content as the error. In the dialog flow nothing further happens while
 * loginManager.isPendingAccount is set.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.log.LogUtil;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动登陆调回
 */
class AutoLoginCallback extends LoginRequestCallback {

    /**
     * Manager whose temp-login dialog, overlay and error reporting this callback drives.
     */
    final LoginManager loginManager;
    /**
     * Selects the dialog branch (pending-account guard plus dismissTempLogin) over the overlay
     * branch (hideOverlay) in both callbacks.
     */
    final boolean needShowAutoDialog;
    /**
     * User being logged in; passed to every onLoginError call, and its token is used for unbinding
     * on code 1001.
     */
    final User user;

    AutoLoginCallback(LoginManager loginManager, boolean needShowAutoDialog, User user) {
        this.loginManager = loginManager;
        this.needShowAutoDialog = needShowAutoDialog;
        this.user = user;
    }

    @Override
    public void onFailure(HttpException err,
                          String msg) {
        super.onFailure(err, msg);
        LogUtil.info("登陆失败,error:" + err.toString() + ",msg:" + msg);
        log("auto", err, msg);

        // 用户取消不做处理
		if(hasCancel()){
			return;
		}

        // Both branches pass true as the second onLoginError argument, since needShowAutoDialog is
        // true inside the first one; they differ only in which UI is closed and in the
        // pending-account guard.
        if(needShowAutoDialog){
            // While isPendingAccount is set, the failure is left unreported and the temp login
            // dialog stays open.
            if(!loginManager.isPendingAccount){
                loginManager.dismissTempLogin();
                loginManager.onLoginError(user, needShowAutoDialog, loginManager.loginErrorMessage);
            }
        }
        else{
            loginManager.hideOverlay();
            loginManager.onLoginError(user, true, loginManager.loginErrorMessage);
        }
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        super.onSuccess(response);
        log("auto", response);
        LogUtil.debug("auto long success:" + response);

		// 用户取消不做处理
		if(hasCancel()){
			return;
		}

        String content = (String) response.result;
        // An empty body shows a network toast and is reported as a login error. Without the auto
        // dialog, the overlay is hidden first.
        if (StringUtil.isEmpty(content)) {
            MessageUtil.show(LoginManager.context, StringRes.localize("獲取數據錯誤，請檢查網絡！\n"));
            if(needShowAutoDialog){
                if(!loginManager.isPendingAccount){
                    loginManager.dismissTempLogin();
                    loginManager.onLoginError(user, needShowAutoDialog, loginManager.loginErrorMessage);
                }
            }
            else{
                loginManager.hideOverlay();
                loginManager.onLoginError(user, true, loginManager.loginErrorMessage);
            }
        } else {
            // On code 0 the content is parsed as a JSON login object; for any other code it is
            // passed on as the error text.
            DataRequest request = new DataRequest(loginManager, content);
            int code = request.code;
            String result = request.content;
            LogUtil.info("login requestData,code:" + code + ",content:" + result);
            if(needShowAutoDialog){
                if(!loginManager.isPendingAccount){
                    loginManager.dismissTempLogin();
                    switch (code) {
                        case 0:
                            JSONObject loginObject = null;
                            try{
                                loginObject = new JSONObject(result);
                                loginManager.validateLogin(3, loginObject,
                                        null);
                            }catch (JSONException e) {
                                e.printStackTrace();
                                // On malformed JSON, validateLogin still runs with a null object
                                // before loginErrorMessage is reported.
                                loginManager.validateLogin(3, null, null);
                                loginManager.onLoginError(user, needShowAutoDialog, loginManager.loginErrorMessage);
                            }
                            break;
                        case 1001:
                            // 1001 unbinds the token only when showAllLoginType is false and the user
                            // is bindable. Otherwise it is reported like any other error.
                            if(!LoginManager.showAllLoginType && user.isBindable()){
                                loginManager.unbindAccount(user.token);
                            }
                            else{
                                loginManager.onLoginError(user, needShowAutoDialog, result);
                            }
                            break;
                        default:
                            loginManager.onLoginError(user, needShowAutoDialog, result);
                            break;
                    }
                }
            }
            else{
                // The overlay branch has no pending-account guard, so every reply is handled here,
                // and code 1001 is reported just like the default case, without unbinding.
                loginManager.hideOverlay();
                switch (code) {
                    case 0:
                        JSONObject loginObject = null;
                        try{
                            loginObject = new JSONObject(result);
                            loginManager.validateLogin(3, loginObject, null);
                        }
                        catch (JSONException e) {
                            loginManager.validateLogin(3, null, null);
                            loginManager.onLoginError(user, true, loginManager.loginErrorMessage);
                        }
                        break;
                    case 1001:
                        loginManager.onLoginError(user, true, result);
                        break;
                    default:
                        loginManager.onLoginError(user, true, result);
                        break;
                }
            }
        }
    }
}
