package com.welvaren.sdk.pay.config;

import com.welvaren.util.Ut;
import com.welvaren.xutils.d.i;

import org.json.JSONObject;

class PayConfigCallback extends com.welvaren.xutils.d.a.d {
    final PayConfigManager owner;

    PayConfigCallback(PayConfigManager manager) {
        owner = manager;
    }

    @Override
    public void onFailure(com.welvaren.xutils.c.b error, String msg) {
        Ut.base_e("getPayConfig error :" + msg);
    }

    @Override
    public void onSuccess(i arg0) {
        String msg = (String) arg0.a;
        try {
            JSONObject json = new JSONObject(msg);
            String code = json.getString("code");
            if ("0".equals(code)) {
                String data = json.getString("content");
                if (!"".equals(data)) {
                    json = new JSONObject(json.getString("content"));
                    if (json.has("show_3rd_party_pay")) {
                        Ut.base_i("后台显示第三方充值");
                        PayConfigManager.showThirdPartyPay = Boolean.valueOf(json
                                .getString("show_3rd_party_pay"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
