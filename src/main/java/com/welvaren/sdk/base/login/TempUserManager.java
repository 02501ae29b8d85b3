/*
 * Runs a guest login keyed on the device id. login() copies the constructor's listener into
 * loginListener, sets the SDK-wide TempLogin flag and reloads DeviceInfo. A usable device id goes
 * straight to a GET on the direct-login endpoint; otherwise DeviceInfo fetches a uid first, with a
 * callback that holds this manager. TempLoginRequestCallback handles the GET response, and
 * TempUserCache is only cleared here.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

final class TempUserManager {
    static String logTag = "temp";
    private static String cachedValue = null;
    OnTempUserLoginListener loginListener = null;
    private OnTempUserLoginListener listener = null;
    private final Context context;
    private DeviceInfo deviceInfo;
    private final TempUserCache tempUserCache;

    TempUserManager(Context context, OnTempUserLoginListener listener) {
        this.listener = listener;
        this.context = context;
        this.deviceInfo = DeviceInfo.getInstance(context);
        this.tempUserCache = new TempUserCache(context);
    }

    // An empty id or one made only of zeros is not usable.
    boolean isValidTempId(String id) {
        boolean valid = true;
        if (!TextUtils.isEmpty(id)) {
            // Ids with any non-digit skip the zero check and stay valid. For "000", all 3
            // characters are zeros, so count 3 equals the length and the id is rejected. For
            // "0012", the loop stops after 2 zeros, so the id is accepted.
            if (TextUtils.isDigitsOnly(id)) {
                char[] chars = id.toCharArray();
                int count = 0;
                for (int i = 0; i < chars.length && chars[i] == '0'; i++) {
                    count++;
                }
                if (count == chars.length) {
                    valid = false;
                }
            }
        } else {
            return false;
        }
        return valid;
    }

    private void initTempUser() {
        WelvarenSDK.TempLogin = true;
        // The instance is fetched again, so the id check and the request params use the current
        // device info, not the one taken at construction.
        this.deviceInfo = DeviceInfo.getInstance(this.context);
        Log.i("sdk", "tl did: " + this.deviceInfo.deviceId);
        if (isValidTempId(this.deviceInfo.deviceId)) {
            loginAsGuest();
        } else {
            // An unusable id is not sent; the uid fetch runs first, and this manager is handed to
            // its callback.
            this.deviceInfo.fetchUid(this.context, new TempUidCallback(this));
        }
    }

    final void loginAsGuest() {
        LoginManager.getInstance().showLoadingMessage(StringRes.get("\u904a\u5ba2\u767b\u5165..."));
        String url = ApiUrls.baseUrl + "user/entry/direct_login";
        RequestParams params = new RequestParams();
        // The request parameters all come from the stored device info.
        this.deviceInfo.addRequestParams(params);
        HttpUtils request = new HttpUtils();
        // Cache expiry is set to 1 before sending this GET.
        request.configCurrentHttpCacheExpiry(1L);
        request.send(HttpMethod.GET, url, params, new TempLoginRequestCallback(this));
    }

    protected void login() {
        // This is assigned before the flow starts, so the asynchronous callbacks see the caller's
        // listener in loginListener.
        this.loginListener = this.listener;
        initTempUser();
    }

    protected void clearCache() {
        this.tempUserCache.clear();
    }
}
