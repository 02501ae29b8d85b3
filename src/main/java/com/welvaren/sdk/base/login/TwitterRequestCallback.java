/*
 * Receives the result of preparing a Twitter login. Both outcomes hide the overlay, and a failure
 * is only logged. A success with a non-empty URL opens it in a WebDialog tagged twLogin whose
 * listener is a LoginWelvarenDialogListenerImpl. An empty URL ends the flow with no dialog.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.social.third.tw.TwitterLogin;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.util.Ut;

/**
 * Twitter登陆请求回调
 */
class TwitterRequestCallback implements TwitterLogin.ITwRequest {

    final LoginManager loginManager;

    TwitterRequestCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailed(Context context, String error) {
        Ut.base_e("twitter 登录请求失败");
        loginManager.hideOverlay();
    }

    @Override
    public void onSuccess(Context context, String url, String httpMethod) {
        loginManager.hideOverlay();
        if (!Ut.isStringEmpty(url)) {
            Ut.base_i("打开twitter登录:" + url);
            new WebDialog(context, url,
                    new LoginWelvarenDialogListenerImpl(loginManager)).show("twLogin", StringRes.localize("Twitter ログイン"));
        }
    }
}
