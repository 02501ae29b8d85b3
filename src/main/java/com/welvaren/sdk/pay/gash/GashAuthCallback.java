/*
 * Handles the reply to GashPay's authorisation request and always hides the loading indicator
 * first. When code is "0" and both result and billing_no are present, it opens the Gash SDK
 * activity from GashPay's activity, passing the token and billing number. That activity's result
 * returns to GashPay.onActivityResult under the same request code.
 */
package com.welvaren.sdk.pay.gash;

import android.content.Intent;

import com.nordaro.gpclientsdk.SdkActivity;
import com.welvaren.sdk.base.loading.LoadingDialog;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * Gash交易授权后的回调，并跳转Gash充值界面
 */
class GashAuthCallback extends RequestCallBack {
    final GashPay gashPay;

    GashAuthCallback(GashPay gashPay) {
        this.gashPay = gashPay;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.getInstance().hide();

        Ut.base_i("SsjjGash", "Gash 交易授权失败");

    }

    @Override
    public void onSuccess(ResponseInfo result) {
        String msg = (String) result.result;
        LoadingDialog.getInstance().hide();
        try {
            JSONObject json = new JSONObject(msg);
            // A missing or non-"0" code logs a failure; a missing token or billing number returns
            // without any log.
            if (json.isNull("code") || !"0".equals(json.getString("code"))) {
                Ut.base_i("SsjjGash", "Gash 交易授权失败");
                return;
            }
            if (json.isNull("billing_no") || json.isNull("result")) {
                return;
            }

            String token = json.getString("result");
            String billingNo = json.getString("billing_no");

            Ut.base_i("SsjjGash", "Gash 交易授权成功，token = " + token
                    + ", coid = " + billingNo);

            // 调用gash的充值界面
            Intent intent = new Intent(gashPay.activity, SdkActivity.class);
            intent.putExtra("TOKEN", token);
            intent.putExtra("COID", billingNo);

            // This request code must match the one GashPay.onActivityResult checks, and the host
            // activity must forward its results there.
            gashPay.activity.startActivityForResult(intent, 439901);

        } catch (Exception e) {
            Ut.base_i("SsjjGash", "Gash 交易授权，参数解析失败");
            return;
        }
    }
}
