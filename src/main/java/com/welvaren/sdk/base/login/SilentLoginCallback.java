/*
 * Runs a background login that shows no errors: failures and cancellations are only logged, and a
 * reply body is passed to DataRequest. Only code 0 continues, passing the parsed JSON to
 * validateLogin with action 3. Other codes and malformed JSON end once the overlay is hidden.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默登陆回调
 */
class SilentLoginCallback extends LoginRequestCallback {

    final LoginManager loginManager;

    SilentLoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(HttpException err,
                          String msg) {
        super.onFailure(err, msg);
        log("auto", err, msg);
        
        // 用户取消不做处理
		if(hasCancel()){
			return;
		}
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        super.onSuccess(response);
        log("auto", response);

		// 用户取消不做处理
		if(hasCancel()){
			return;
		}
        // The raw body goes to DataRequest without an empty check.
        String content = (String) response.result;
        DataRequest request = new DataRequest(loginManager, content);
        int code = request.code;
        String result = request.content;
        // hideOverlay runs before the switch, so the overlay is hidden on every reply that was not
        // cancelled, whatever its code.
        loginManager.hideOverlay();
        switch (code) {
            case 0:
                JSONObject loginObject;
                try{
                    loginObject = new JSONObject(result);
                    loginManager.validateLogin(3, loginObject, null);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
