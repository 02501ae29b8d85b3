/*
 * Outcome of billing setup, called by BillingSetupListener on success or on failure.
 */
package com.welvaren.sdk.pay.google;

interface InitCallback {
	public void onInitSuccess();
	
	public void onInitFailure();
}
