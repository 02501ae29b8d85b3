/*
 * Inventory callback that BillingSetupListener uses after setup succeeds. A successful query sends
 * every purchase found to restorePendingOrders, and a failed one is ignored.
 */
package com.welvaren.sdk.pay.google;

import android.util.Log;

import com.welvaren.billing.util.BillingInventory;
import com.welvaren.billing.util.BillingResult;
import com.welvaren.billing.util.InventoryQueryListener;

class RestoreOrdersListener implements InventoryQueryListener {
	final GooglePayVersion1 owner;

	RestoreOrdersListener(GooglePayVersion1 owner) {
		this.owner = owner;
	}

	public void onQueryInventoryFinished(BillingResult result, BillingInventory inventory) {
		Log.d("SsjjGoogle", "Query inventory finished.");
		if (!result.isFailure()) {
			Log.d("SsjjGoogle", "Query inventory was successful.");
			owner.restorePendingOrders(inventory);
		}
		
	}
}
