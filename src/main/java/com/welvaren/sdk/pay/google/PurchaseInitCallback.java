/*
 * Starts the actual purchase once setup succeeds. The order context goes into the developer
 * payload, where parsePayloadParams can read it back later.
 */
package com.welvaren.sdk.pay.google;

import android.app.Activity;

import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.login.LoginManager;

class PurchaseInitCallback implements InitCallback {
	final GooglePayVersion1 owner;

	PurchaseInitCallback(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onInitSuccess() {
		// retrieve user info
		String oauthToken = LoginManager.getInstance().getCurrentUser().oauthToken;
		String uid = LoginManager.getInstance().getCurrentUser().uid;
		// Payload layout: a prefix holding the sku and the time, then callback info, token, uid,
		// server id and role level, each after an _SSJJ_ separator. With no trade the payload
		// stays empty.
		String developerPayload = "";
		if (owner.tradeInfo2 != null) {
			developerPayload = "ssjj_order_payload_" + owner.tradeInfo2.sku + "_" + System.currentTimeMillis()
					+ "_SSJJ_" + owner.tradeInfo2.callbackInfo + "_SSJJ_" + oauthToken
					+ "_SSJJ_" + uid + "_SSJJ_"
					+ DeviceInfo.getInstance(owner.context2).serverId + "_SSJJ_" + owner.tradeInfo2.roleLevel;
		}
		if (owner.context2 instanceof Activity && owner.billingHelper != null)
			owner.billingHelper.launchPurchaseFlow((Activity) owner.context2, owner.tradeInfo2.sku, 10001, owner.purchaseListener,
					developerPayload);
	}

	public void onInitFailure() {
	}
}
