/*
 * Handles the end of the setup started by startBilling. On failure it shows an alert and calls
 * onInitFailure. On success it calls onInitSuccess, which launches the purchase, and then queries
 * inventory so earlier purchases are restored through restoreListener.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.SetupFinishedListener;
import com.welvaren.sdk.AppConfig;

class BillingSetupListener implements SetupFinishedListener {
	final GooglePayVersion1 owner;

	BillingSetupListener(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onSetupFinished(BillingResult result) {
		Log.d("SsjjGoogle", "Setup finished.");

		if (!result.isSuccess()) {
			// Oh no, there was a problem.
			AppConfig.showAlert(owner.context2, "Message", "Problem setting up in-app billing: " + result);
			owner.initCallback.onInitFailure();
			return;
		} else {
			owner.initCallback.onInitSuccess();
		}

		// 挂单恢复
		owner.billingHelper.queryInventoryAsync(owner.restoreListener);
	}
}
