/*
 * Interprets the end-pay reply, which is a plain "serial|state" string rather than JSON. It hides
 * the loading indicator and logs the serial on state "S". For any other state it logs that state
 * and shows a failure toast using GashPay's context.
 */
package com.welvaren.sdk.pay.gash;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.loading.LoadingDialog;
import com.welvaren.sdk.d.util.ToastUtils;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

/**
 * Gash充值回调
 */
class GashPayCallback extends RequestCallBack {
    final GashPay gashPay;

    GashPayCallback(GashPay gashPay) {
        this.gashPay = gashPay;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.getInstance().hide();
        Ut.base_i("SsjjGash", "Gash 充值失败");

    }

    @Override
    public void onSuccess(ResponseInfo result) {
        String msg = (String) result.result;
        Ut.base_i("SsjjGash", "Gash 充值返回信息；" + msg);
        LoadingDialog.getInstance().hide();

        /**
         * 返回的信息为字符串，格式为 支付流水号|支付结果代码
         */
        String[] rInfo = msg.split("\\|");
        String serial = "";
        String state = "";
        if (rInfo.length == 2) {
            serial = rInfo[0];// 支付流水号
            state = rInfo[1];// 支付结果代码

        }

        if ("S".equals(state)) {
            Ut.base_i("SsjjGash", "Gash 充值成功，订单号为：" + serial);
        } else {

            if ("0".equals(state)) {
                Ut.base_i("SsjjGash", "Gash 交易未完成");
            } else if ("W".equals(state)) {
                Ut.base_i("SsjjGash", "Gash 交易待確認");
            } else if ("F".equals(state)) {
                Ut.base_i("SsjjGash", "Gash 交易失敗");
            } else if ("T".equals(state)) {
                Ut.base_i("SsjjGash", "Gash 交易逾時");
            } else if ("C".equals(state)) {
                Ut.base_i("SsjjGash", "Gash 已調退");
            }

            // Every state other than "S", known or not, ends in this toast.
            ToastUtils.showToast(gashPay.context, StringRes.getString("交易失敗，請重試"));
        }

    }
}
