package com.welvaren.sdk.base.login;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Token check: only a JSON body whose code equals 1 starts temp login. Network errors, other codes
 * and unparseable bodies open the login page.
 */
class TokenCheckCallback extends d {

    final LoginManager loginManager;

    TokenCheckCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(b err,
                          String msg) {
        loginManager.showLogin();
    }

    @Override
    public void onSuccess(i response) {
        String result = (String) response.a;
        try {
            JSONObject object = new JSONObject(result);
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
