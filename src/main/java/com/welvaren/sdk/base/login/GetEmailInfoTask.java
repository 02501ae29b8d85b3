/*
 * Runs a GET in the background for the version file under ApiUrls.baseUrl and returns the response
 * body.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.HttpUtil;

/**
 * Fetches a file from the API base URL.
 */
class GetEmailInfoTask extends AsyncTask<String, Void, String> {
    final LoginManager loginManager;

    GetEmailInfoTask(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    protected String doInBackground(String... urls) {
        String str = null;
        String url = ApiUrls.baseUrl + "media/config/version.plist";
        try {
            // Sent with no parameters; any WelvarenException other than a 401 leaves str null.
            str = HttpUtil.request(LoginManager.context, url, "GET", null, null);
        } catch (WelvarenException e) {
            // A 401 becomes the invalidTokenKey sentinel; other failures give null.
            if (e.getStatusCode() == 401) {
                str = LoginManager.invalidTokenKey;
            }
        }
        return str;
    }

    @Override
    protected void onPostExecute(String result) {
    }
}
