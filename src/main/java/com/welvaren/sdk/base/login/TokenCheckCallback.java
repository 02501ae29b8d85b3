/*
 * Checks a stored token with the server and chooses the next screen. A JSON reply with code 1
 * starts the temporary login. An HTTP failure, a missing or different code, or an unparsable reply
 * shows the regular login.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCheckCallback extends RequestCallBack {

    final LoginManager loginManager;

    TokenCheckCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(HttpException err,
                          String msg) {
        loginManager.showLogin();
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        String result = (String) response.result;
        try {
            JSONObject object = new JSONObject(result);
            // has("code") guards getInt against a missing key; a code that cannot be read as an
            // int throws JSONException and falls back to showLogin in the catch.
            if (object.has("code") && object.getInt("code") == 1) {
                loginManager.startTempLogin();
            } else {
                loginManager.showLogin();
            }
        } catch (JSONException e) {
            loginManager.showLogin();
        }
    }
}
