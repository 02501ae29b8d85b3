/*
 * Last step of a purchase: RechargeCallback starts consumption once the server accepts the order,
 * and this listener only reports the outcome. A failed consumption leads to no further action.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.ConsumeFinishedListener;
import com.welvaren.util.Ut;

class ConsumeListener implements ConsumeFinishedListener {
	final GooglePayVersion1 owner;

	ConsumeListener(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onConsumeFinished(BillingPurchase purchase, BillingResult result) {
		Log.d("SsjjGoogle", "Consumption finished. Purchase: " + purchase + ", result: " + result);

		if (result.isSuccess()) {
			Ut.base_i("SsjjGoogle", "消费成功");
		}
	}
}
