/*
 * Runs the password recovery mail request off the main thread and handles the result on the main
 * thread. doInBackground sends a GET with the address, an ajax flag and the SDK version. It
 * returns the raw body, the invalidTokenKey marker for a 401, or null. onPostExecute dismisses
 * loadingView and then picks a toast or the reset page, based on that string and the JSON code
 * field.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.DebugUtil;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.HttpUtil;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the password recovery mail for the address in emails[0] and reports the outcome with toasts.
 */
class SendEmailTask extends AsyncTask<String, Void, String> {
    final LoginManager loginManager;

    SendEmailTask(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    protected String doInBackground(String... emails) {
        String str = null;
        WelvarenParameters params = new WelvarenParameters();
        // Only the first argument is used; execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        params.add("email", emails[0]);
        params.add("is_ajax", "yes");
        params.add("sdkVersion", WelvarenSDK.SDK_VERSION);
        String url = ApiUrls.baseUrl + "user/password/get_back_by_mail_result";
        try {
            // The blocking network call runs on the background thread, so it does not hold up the
            // UI.
            str = HttpUtil.request(LoginManager.context, url, "GET", params, null);
        } catch (WelvarenException e) {
            // A 401 becomes the invalidTokenKey sentinel; any other failure leaves the result null,
            // which shows the generic load error.
            if (e.getStatusCode() == 401) {
                str = LoginManager.invalidTokenKey;
            }
        }
        return str;
    }

    @Override
    protected void onPostExecute(String result) {
        DebugUtil.debug("ssjjSdkLog", "get payway result: " + result);
        // The dialog is dismissed before any result handling, so it closes on every outcome.
        if (this.loginManager.loadingView != null) {
            this.loginManager.loadingView.dismiss();
        }
        // An empty body is treated like a failed request and gets the same toast.
        if (result == null || "".equals(result)) {
            ToastUtil.show(LoginManager.context, StringRes.get("\u52a0\u8f09\u6578\u64da\u5931\u6557"));
        } else if (result.equals(LoginManager.invalidTokenKey)) {
            ToastUtil.show(LoginManager.context, StringRes.get("\u9a57\u8b49\u904e\u671f\uff0c\u8acb\u91cd\u65b0\u767b\u9304"));
        } else {
            try {
                JSONObject json = new JSONObject(result);
                if ("0".equals(json.getString("code"))) {
                    Analytics.logEvent(LoginManager.context, "pwd_05", "pwd_send_succeed", "");
                    // On success, panelAction 9 moves on to the reset password screen; any other page
                    // only shows a toast.
                    if (this.loginManager.panelAction == 9) {
                        this.loginManager.showEmailResetPage();
                    } else {
                        ToastUtil.show(LoginManager.context, StringRes.get("\u90f5\u4ef6\u767c\u9001\u6210\u529f"));
                    }
                } else {
                    // The server's "result" text is shown before the localized failure message.
                    ToastUtil.show(LoginManager.context, json.getString("result") + StringRes.get("\u90f5\u4ef6\u767c\u9001\u5931\u6557"));
                }
            } catch (JSONException e) {
                // A malformed body only prints the stack trace. The user sees no message, although
                // loadingView is already dismissed.
                e.printStackTrace();
            }
        }
    }
}
