/*
 * Result of sending an order to the server. On success the purchase is consumed through
 * consumeListener, unless the purchase or the helper is gone. On failure nothing is consumed, so
 * the purchase can turn up again in a later inventory restore.
 */
package com.welvaren.sdk.pay.google;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.OrderReportListener;
import com.welvaren.util.Ut;

class RechargeCallback implements OrderReportListener {
	final GooglePayVersion1 owner;

	RechargeCallback(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onSuccess(BillingPurchase purchase) {

		if (purchase == null || owner.billingHelper == null) return;

		owner.billingHelper.consumeAsync(purchase, owner.consumeListener);
		Ut.base_i("SsjjGoogle", "google wallet充值成功");
	}

	public void onFailure(String message) {
		Ut.base_i("SsjjGoogle", "google wallet充值失败");
	}
}
