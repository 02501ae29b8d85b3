/*
 * Reports a purchase that has just finished. After BillingHelper returns the original price data,
 * it builds new params from the SDK info, the current user, the current trade and the purchase,
 * adds a signed payload and sends the order. RechargeCallback receives the result.
 */
package com.welvaren.sdk.pay.google;

import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.OriginalDataListener;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.util.Ut;
import com.welvaren.xutils.d.g;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseOrderCallback implements OriginalDataListener {
	final GooglePayVersion1 owner;
	final BillingPurchase purchase;

	PurchaseOrderCallback(GooglePayVersion1 owner, BillingPurchase purchase) {
		this.owner = owner;
		this.purchase = purchase;
	}

	public void onOriginalData(JSONObject originalObject) {
		try {
			// Same payload and signature steps as PendingOrderCallback. The difference is that
			// params come from the current trade through fillOrderParams rather than from a stored
			// developer payload.
			owner.payloadJson = new JSONObject();
			if (originalObject != null) {
				owner.payloadJson.put("original_get_money", originalObject.get("original_get_money"));
				owner.payloadJson.put("original_currency_code", originalObject.get("original_currency_code"));
			}
		} catch (JSONException ex) {
		}
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
		g params = new g();
		LoginManager.sdkInfo.addRequestParams(params);
		owner.fillOrderParams(params, this.purchase);
		params.c("payload", owner.payloadJson.toString());
		params.c("payload_sig", AppConfig.digest(new StringBuffer(owner.payloadJson.toString()).append(WelvarenSDK.mClientKey)
				.append(timestamp).toString()).toLowerCase());
		params.c("timestamp", timestamp);
		Ut.base_i("google wallet", "start sendPurchaseOrderLog");
		owner.billingHelper.sendPurchaseOrder(owner.context2, null, params, this.purchase, owner.rechargeListener);
	}
}
