package com.welvaren.sdk.pay.config;

import android.content.Context;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;
import com.welvaren.xutils.d.g;

public class PayConfigManager {
    public static boolean showThirdPartyPay = false;

    public static PayConfigManager getInstance() {
        return PayConfigHolder.INSTANCE.getConfigManager();
    }

    public void requestConfig(Context context) {
        String url = ApiUrls.baseUrl + "pay/util/config";

        g params = new g();
        LoginManager.sdkInfo.addRequestParams(params);
        params.c("oauth_token",
                LoginManager.getInstance().getCurrentUser().oauthToken);
        params.c("version_code", DeviceInfo.getInstance(context).appVersion);

        new b_2().b(HttpMethod.GET,
                url, params, new PayConfigCallback(this));
    }
}
