/*
 * Fetches remote pay settings with a GET to the config endpoint. The reply is parsed
 * asynchronously by PayConfigCallback, which sets showThirdPartyPay, and until a successful reply
 * arrives the flag stays false.
 */
package com.welvaren.sdk.pay.config;

import android.content.Context;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

public class PayConfigManager {
    public static boolean showThirdPartyPay = false;

    public static PayConfigManager getInstance() {
        return PayConfigHolder.INSTANCE.getConfigManager();
    }

    public void requestConfig(Context context) {
        String url = ApiUrls.baseUrl + "pay/util/config";

        RequestParams params = new RequestParams();
        LoginManager.sdkInfo.addRequestParams(params);
        // getCurrentUser() is dereferenced directly, so this must be called only after a user is
        // logged in.
        params.addQueryStringParameter("oauth_token",
                LoginManager.getInstance().getCurrentUser().oauthToken);
        params.addQueryStringParameter("version_code", DeviceInfo.getInstance(context).appVersion);

        new HttpUtils().send(HttpMethod.GET,
                url, params, new PayConfigCallback(this));
    }
}
