/*
 * Turns the guest login HTTP response into at most one call on tempUserManager.loginListener. The
 * body must be JSON with an integer code. Code 0 parses content as the user JSON and reports
 * success. Codes 102, 103, 105 and 106 report nothing, and any other code reports the server's
 * content with that code. Empty bodies, non-JSON bodies, bodies without code and transport
 * failures report failure with -1, while cancelled requests report nothing.
 */
package com.welvaren.sdk.base.login;

import android.util.Log;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the guest login response and reports it through loginListener, which may be null.
 */
class TempLoginRequestCallback extends LoginRequestCallback {
    /**
     * Its loginListener is read on each outcome, so the listener in place when the response
     * arrives gets the call.
     */
    final TempUserManager tempUserManager;

    TempLoginRequestCallback(TempUserManager tempUserManager) {
        this.tempUserManager = tempUserManager;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        log("temp", error, msg);
        if (!hasCancel() && this.tempUserManager.loginListener != null) {
            // Transport failures are always reported with code -1.
            this.tempUserManager.loginListener.onLoginFail(StringRes.get("\u7db2\u7d61\u932f\u8aa4"), -1);
        }
    }

    @Override
    public void onSuccess(ResponseInfo entity) {
        super.onSuccess(entity);
        log("temp", entity);
        if (!hasCancel()) {
            String res = (String) entity.result;
            // Fallback text for a non-JSON body, or for a JSON body without a code field.
            String errorMsg = StringRes.get("\u904a\u5ba2\u767b\u5165\u5931\u6557");
            if (StringUtil.isEmpty(res)) {
                if (this.tempUserManager.loginListener != null) {
                    // An empty body is reported with a different localized message than errorMsg,
                    // but still with -1.
                    this.tempUserManager.loginListener.onLoginFail(StringRes.get("\u7372\u53d6\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\uff01\n"), -1);
                }
            } else if (StringUtil.isJson(res)) {
                try {
                    JSONObject response = new JSONObject(res);
                    if (response.has("code")) {
                        int code = response.getInt("code");
                        String content;
                        // For example, {"code":0,"content":"{\"uid\":1}"} gives onLoginSuccess
                        // with {"uid":1}, and {"code":7,"content":"x"} gives onLoginFail("x", 7).
                        switch (code) {
                            // -1 passes the server's content text with -1.
                            case -1:
                                content = response.getString("content");
                                if (this.tempUserManager.loginListener != null) {
                                    this.tempUserManager.loginListener.onLoginFail(content, -1);
                                }
                                break;
                            case 0:
                                // On 0 the content field is itself a JSON string that is parsed
                                // again.
                                JSONObject json = new JSONObject(response.getString("content"));
                                if (this.tempUserManager.loginListener != null) {
                                    this.tempUserManager.loginListener.onLoginSuccess(json);
                                }
                                break;
                            case 102:
                            case 103:
                            case 105:
                            case 106:
                                // These codes end without any listener call, so the caller gets
                                // neither success nor failure.
                                break;
                            default:
                                // Other codes pass the server's content text together with that
                                // code.
                                content = response.getString("content");
                                if (this.tempUserManager.loginListener != null) {
                                    this.tempUserManager.loginListener.onLoginFail(content, code);
                                    // Nothing follows the switch, so these returns have the same
                                    // effect as break.
                                    return;
                                }
                                return;
                        }
                    } else if (this.tempUserManager.loginListener != null) {
                        this.tempUserManager.loginListener.onLoginFail(errorMsg, -1);
                    }
                } catch (JSONException e) {
                    // A missing field or a non-integer code ends here, and the listener is not
                    // told.
                    e.printStackTrace();
                    if (StringUtil.isEmpty(res)) {
                        Log.w("", "" + res);
                    }
                }
            } else if (this.tempUserManager.loginListener != null) {
                // A non-empty body that is not JSON is reported with errorMsg and -1.
                this.tempUserManager.loginListener.onLoginFail(errorMsg, -1);
            }
        }
    }
}
