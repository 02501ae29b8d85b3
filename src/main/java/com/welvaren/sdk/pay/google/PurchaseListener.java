/*
 * Handles the result of the purchase flow. A failure stops here; a success is recorded as an
 * analytics event and passed to sendPurchaseLog, which reports it to the server.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.PurchaseFinishedListener;
import com.welvaren.sdk.Analytics;
import com.welvaren.util.Ut;

class PurchaseListener implements PurchaseFinishedListener {
	final GooglePayVersion1 owner;

	PurchaseListener(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onPurchaseFinished(BillingResult result, BillingPurchase purchase) {
		Log.d("SsjjGoogle", "Purchase finished1: " + result + ", purchase: " + purchase);
		if (result.isFailure()) {
			Ut.base_i("SsjjGoogle", "result" + result);
			return;
		}
		Ut.base_i("SsjjGoogle", "verifyDeveloperPayload(purchase)");
		if (!GooglePayVersion1.isDeveloperPayloadValid(purchase)) {
			Ut.base_i("SsjjGoogle", "verifyDeveloperPayload faild");
			return;
		}
		Ut.base_i("SsjjGoogle", "verifyDeveloperPayload pass");


		Log.d("SsjjGoogle", "Purchase successful.");

		// The event name is the current time string with ---1001 appended. A null purchase records
		// null as the order id.
		Analytics.logEvent(owner.context2, GooglePayBase.getTimeString()+"---1001", "购买成功", purchase == null ? "null" : purchase.getOrderId(),
				true);

		// report the purchase to the server
		owner.sendPurchaseLog(purchase);

	}
}
