/*
 * Handles the reply to PayConfigManager.requestConfig and only ever updates the static
 * showThirdPartyPay flag; network failures are just logged.
 */
package com.welvaren.sdk.pay.config;

import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

class PayConfigCallback extends RequestCallBack {
    final PayConfigManager owner;

    PayConfigCallback(PayConfigManager manager) {
        owner = manager;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Ut.base_e("getPayConfig error :" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo arg0) {
        String msg = (String) arg0.result;
        try {
            JSONObject json = new JSONObject(msg);
            String code = json.getString("code");
            // Only code "0" with a non-empty content is read, and content is itself a JSON string
            // that is parsed a second time, e.g.
            // {"code":"0","content":"{\"show_3rd_party_pay\":\"true\"}"} sets the flag to true.
            if ("0".equals(code)) {
                String data = json.getString("content");
                if (!"".equals(data)) {
                    json = new JSONObject(json.getString("content"));
                    if (json.has("show_3rd_party_pay")) {
                        Ut.base_i("后台显示第三方充值");
                        // Boolean.valueOf gives true only for "true" in any case, so any other
                        // text sets false; an absent key keeps the previous value.
                        PayConfigManager.showThirdPartyPay = Boolean.valueOf(json
                                .getString("show_3rd_party_pay"));
                    }
                }
            }
        } catch (Exception e) {
            // A missing code or content, or malformed JSON, is swallowed here and leaves the flag
            // unchanged.
            e.printStackTrace();
        }

    }
}
