/*
 * Second stage of restoring a pending purchase. Once BillingHelper returns the original price
 * data, this builds a signed payload, adds it to the prebuilt params and sends the order, and
 * RechargeCallback receives the result.
 */
package com.welvaren.sdk.pay.google;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.OriginalDataListener;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.util.Ut;
import com.welvaren.xutils.d.g;

import org.json.JSONException;
import org.json.JSONObject;

class PendingOrderCallback implements OriginalDataListener {
	final GooglePayVersion1 owner;
	final g params;
	final BillingPurchase purchase;

	PendingOrderCallback(GooglePayVersion1 owner, g params, BillingPurchase purchase) {
		this.owner = owner;
		this.params = params;
		this.purchase = purchase;
	}

	public void onOriginalData(JSONObject originalObject) {
		try {
			// payloadJson is rebuilt on each call. If originalObject is null or lacks a key, the
			// JSON stays empty or partial, and the order is still sent.
			owner.payloadJson = new JSONObject();
			if (originalObject != null) {
				owner.payloadJson.put("original_get_money", originalObject.get("original_get_money"));
				owner.payloadJson.put("original_currency_code", originalObject.get("original_currency_code"));
			}
		} catch (JSONException ex) {
		}

		// payload_sig digests the payload text followed by the client key and the same seconds
		// timestamp that is sent as timestamp, then lowercases the result.
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
		params.c("payload", owner.payloadJson.toString());
		params.c("payload_sig", AppConfig.digest(new StringBuffer(owner.payloadJson.toString()).append(WelvarenSDK.mClientKey)
				.append(timestamp).toString()).toLowerCase());
		params.c("timestamp", timestamp);
		Ut.base_i("SsjjGoogle", "start sendPurchaseOrderLog");
		owner.billingHelper.sendPurchaseOrder(owner.context2, null, params, this.purchase, owner.rechargeListener);
	}
}
