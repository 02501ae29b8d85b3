/*
 * Implemented by TempLoginResultListener and called by TempLoginRequestCallback and
 * TempUidCallback. retcode is -1 for failures found on the client side.
 */
package com.welvaren.sdk.base.login;

import org.json.JSONObject;

/**
 * The end of a guest login: the user JSON, or the reason and the server's code.
 */
interface OnTempUserLoginListener {
    void onLoginFail(String reason, int retcode);

    void onLoginSuccess(JSONObject userJson);
}
