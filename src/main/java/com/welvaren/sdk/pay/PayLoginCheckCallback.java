/*
 * Receives the login-limit result for a purchase request. The normal and warning outcomes both
 * initialise GooglePayManager with PayDialog's static context and trade info. A limited account
 * only produces an error log, with the user id when limitInfo is present, and no payment starts.
 */
package com.welvaren.sdk.pay;

import com.welvaren.sdk.base.login.limit.LimitListener;
import com.welvaren.sdk.base.login.limit.LimitInfo;
import com.welvaren.sdk.pay.google.GooglePayManager;
import com.welvaren.util.Ut;

class PayLoginCheckCallback implements LimitListener {
    final PayDialogActionHandler handler;

    PayLoginCheckCallback(PayDialogActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNormal() {
        GooglePayManager.getInstance().init(PayDialog.context, PayDialog.tradeInfo);

    }

    @Override
    public void onWarm() {
        Ut.base_i("退款充值警告，禁止充值");

        GooglePayManager.getInstance().init(PayDialog.context, PayDialog.tradeInfo);
    }

    @Override
    public void onLimit(LimitInfo limitInfo, String message) {
        // 账号被封禁
        if (null != limitInfo) {
            Ut.base_e("账号已经被封禁，禁止充值，uid:"
                    + limitInfo.userId);
        }
    }
}
