/*
 * Process-wide entry point for Google Play payments. setupPayImpl creates the implementation, and
 * init, startSetup and handleActivityResult forward to it. Until it exists they do nothing, and
 * handleActivityResult returns false. setupPayImpl must therefore run first, and running it again
 * replaces the implementation.
 */
package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.util.Ut;

public class GooglePayManager {
	private static GooglePayManager instance = null;
	
	private GooglePayBase payImpl;
	
	/**
	 * 单例
	 */
	public static GooglePayManager getInstance() {
		// Created on first use and then kept for the life of the process.
		if (instance == null)
			instance = new GooglePayManager();
		return instance;
	}
	
	private GooglePayBase createPayImpl() {
		GooglePayBase impl;
		
		// The class probes only choose what is passed to Ut.base_i. Every branch, including the
		// one where neither billing class is present, returns a GooglePayVersion1.
		try {
			Class.forName("com.android.billingclient.api.BillingClient");
			Ut.base_i("SsjjGoogle", "Google Play Billing 3.0");
			impl = new GooglePayVersion1();
		} catch (ClassNotFoundException e1) {
			Ut.base_i("SsjjGoogle",e1.getMessage());
			try {
				Class.forName("com.android.vending.billing.IInAppBillingService");
				Ut.base_i("SsjjGoogle", "Google Play Billing 1.0");
				impl = new GooglePayVersion1();
			} catch (ClassNotFoundException e) {
				Ut.base_i("SsjjGoogle", "Google Play Billing 1.0");
				impl = new GooglePayVersion1();
			}
		}
		return impl;
	}
	
	public void init(Context context, WelvarenTradeInfo trade) {
		if (payImpl != null)
			payImpl.init(context, trade);
	}
	
	public void setupPayImpl(Context context, String gwPublicKey) {
		if (context != null){
			payImpl = createPayImpl();
			payImpl.prepare(context, gwPublicKey);
		}
	}

	public boolean handleActivityResult(int requestCode, int responseCode, Intent data) {
		return payImpl != null ? payImpl.handleActivityResult(requestCode, responseCode, data) : false;
	}

	public void startSetup(Context context, String gwPublicKey) {
		if (payImpl != null)
			payImpl.startSetup(context, gwPublicKey);
	}

}
