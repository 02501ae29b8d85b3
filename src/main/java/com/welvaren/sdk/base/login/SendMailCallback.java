/*
 * Handles the reply to the password reset email request. Both callbacks first dismiss loadingView
 * if one exists. An HTTP failure or an empty body shows a load failure toast, and a body equal to
 * LoginManager.invalidTokenKey shows an expired verification message. Any other body is parsed as
 * JSON: code "0" logs the pwd_05 analytics event and confirms the email, and any other code shows
 * the server's result text.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送邮件回调
 */
class SendMailCallback extends RequestCallBack{

    final LoginManager loginManager;

    SendMailCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(HttpException err, String msg) {
        if (loginManager.loadingView != null) {
            loginManager.loadingView.dismiss();
        }
        MessageUtil.show(LoginManager.context, StringRes.localize("加载数据失败"));
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        if (loginManager.loadingView != null) {
            loginManager.loadingView.dismiss();
        }
        String result = (String) response.result;
        // Null and empty bodies are handled before the equals call, so result is non-null from
        // here on.
        if (result == null || "".equals(result)) {
            MessageUtil.show(LoginManager.context, StringRes.localize("加载数据失败"));
        } else if (result.equals(LoginManager.invalidTokenKey)) {
            MessageUtil.show(LoginManager.context, StringRes.localize("验证过期，请重新登录"));
        } else {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("code");
                if ("0".equals(status)) {
                    Analytics.logEvent(LoginManager.context, "pwd_05", "pwd_send_succeed", "");
                    // panelAction holds the action set by RecoveryPanelListener. Only 9 moves
                    // on to the email reset page.
                    if(loginManager.panelAction == 9){
                        // 邮件发送成功
                        MessageUtil.show(LoginManager.context, StringRes.localize("邮件发送成功"));
                        loginManager.showEmailResetPage();
                    }
                    else{
                        // 邮件发送成功
                        MessageUtil.show(LoginManager.context, StringRes.localize("邮件发送成功"));
                    }
                }
                else{
                    // The server's "result" text is shown as is; if that key is missing, getString
                    // throws and the exception is only printed, so no message appears.
                    MessageUtil.show(LoginManager.context, object.getString("result"));
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the user sees no toast in that case.
                e.printStackTrace();
            }
        }
    }
}
