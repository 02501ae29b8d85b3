/*
 * Routes panel events by action code. Closing cancels the dialog, and a purchase request first
 * runs the login-limit check for the pay scene. The three Gash codes start a Gash payment with a
 * fixed payment id, the panel's amount and the shared trade info.
 */
package com.welvaren.sdk.pay;

import com.welvaren.sdk.base.login.limit.LimitChecker;
import com.welvaren.sdk.base.login.limit.LimitScene;
import com.welvaren.sdk.pay.callback.PayCallback;
import com.welvaren.sdk.pay.config.PayParams;
import com.welvaren.sdk.pay.gash.GashPay;

/**
 * 处理充值面板事件
 */
class PayDialogActionHandler implements PayCallback {
    final PayDialog payDialog;

    PayDialogActionHandler(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onEvent(int actionEvent, String result, PayParams params) {
        // 关闭充值面板
        if (actionEvent == 102) {
            // Cancelling still ends in a dismiss, so the caller's dismiss listener is notified
            // through PayDialogDismissListener.
            payDialog.dialog.cancel();
        }
        // 发起充值
        else if (actionEvent == 1) {
            LimitChecker.check(PayDialog.context, LimitScene.PAY,
                    new PayLoginCheckCallback(this));
        }
        // 通过Gash以不同支付方式充值
        else if (actionEvent == 7) {
            // Events without params are ignored; a missing amount key passes null on to GashPay.
            if (params != null) {
                GashPay.getInstance().startPay("COPNTC01", params.getString("amount"), PayDialog.tradeInfo);
            }
        } else if (actionEvent == 8) {
            if (params != null) {
                GashPay.getInstance().startPay("COPBTC01", params.getString("amount"), PayDialog.tradeInfo);
            }
        } else if (actionEvent == 9) {
            if (params != null) {
                GashPay.getInstance().startPay("COPWBM01", params.getString("amount"), PayDialog.tradeInfo);
            }
        }
    }
}
