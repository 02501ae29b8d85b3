/*
 * Fetches this game's operation config in the background, then turns on LoginManager's Facebook
 * and praise-guide flags on the UI thread when the response asks for them. The request carries the
 * game id from DeviceInfo as client_id, and any failure yields null. onPostExecute clears the
 * manager's gameConfigTask reference last, so the reference stays non-null only until the answer
 * is handled.
 */
package com.welvaren.sdk.base.login;

import android.os.AsyncTask;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.HttpUtil;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.util.common.logging.DebugLog;

import org.json.JSONObject;

/**
 * Loads per-game settings for this client id and sets the global login feature flags.
 */
class GetGameConfigTask extends AsyncTask<String, Void, String> {
    final LoginManager loginManager;

    GetGameConfigTask(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    protected String doInBackground(String... urls) {
        String str = null;
        String url = ApiUrls.baseUrl + "setting/game/game_op_conf";
        WelvarenParameters params = new WelvarenParameters();
        params.add("client_id", DeviceInfo.getInstance(LoginManager.context).gameId);
        try {
            // Any exception, not only WelvarenException, is caught and gives null, which
            // onPostExecute treats as nothing to apply.
            str = HttpUtil.request(LoginManager.context, url, "GET", params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                DebugLog.logSdkInfo("getGameConfigTask:" + result);
                // A missing key makes getString throw; the catch below then skips the rest and
                // leaves both flags as they were.
                if (!"".equals(json.getString("code")) && !"".equals(json.getString("content"))) {
                    // content is itself a JSON string and is parsed again; e.g. content
                    // {"fb_app_id":"123","open_praise_guide":"YES"} sets both flags, since the yes
                    // match ignores case.
                    JSONObject content = new JSONObject(json.getString("content"));
                    if (!"".equals(content.getString("fb_app_id"))) {
                        // This task only ever sets these flags to true, so a later empty value
                        // does not turn them off.
                        LoginManager.fbEnabled = true;
                    }
                    // Read only after fb_app_id; if fb_app_id is missing, getString throws first
                    // and the praise flag is never checked.
                    String praise = content.getString("open_praise_guide");
                    if ("yes".equalsIgnoreCase(praise)) {
                        LoginManager.praiseGuide = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every path, including a null result or a parse failure.
        this.loginManager.gameConfigTask = null;
    }
}
