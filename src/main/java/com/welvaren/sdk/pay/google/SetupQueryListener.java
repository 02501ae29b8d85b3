/*
 * Ends the setup begun by startSetup. On success it queries inventory through inventoryListener so
 * earlier purchases are sent again; on failure it logs the error with an exception carrying the
 * result message.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.SetupFinishedListener;

class SetupQueryListener implements SetupFinishedListener {
	final GooglePayVersion1 owner;

	SetupQueryListener(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onSetupFinished(BillingResult result) {
		Log.d("SsjjGoogle", "Setup finished.");

		if (result.isSuccess()) {
			Log.d("SsjjGoogle", "Setup successful. Querying inventory.");
			owner.billingHelper.queryInventoryAsync(owner.inventoryListener);
		} else {
			String message = result.getMessage();
			Log.e("SsjjGoogle", "Setup failed.", new Exception(message));
		}
	}
}
