/*
 * Runs the Google Play purchase flow on top of BillingHelper, with one listener object per step
 * calling back into this class. init stores the context and trade, and startBilling disposes any
 * old helper, builds a new one and starts setup. BillingSetupListener then launches the purchase
 * through initCallback and queries inventory so earlier purchases are sent again. A finished
 * purchase goes out through sendPurchaseLog, and RechargeCallback consumes it once the server
 * accepts it.
 */
package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.welvaren.billing.util.BillingHelper;
import com.welvaren.billing.util.BillingInventory;
import com.welvaren.billing.util.BillingPurchase;
import com.welvaren.billing.util.ConsumeFinishedListener;
import com.welvaren.billing.util.InventoryQueryListener;
import com.welvaren.billing.util.OrderReportListener;
import com.welvaren.billing.util.PurchaseFinishedListener;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.xutils.d.g;

import java.util.List;

import org.json.JSONObject;

public class GooglePayVersion1 extends GooglePayBase {
	/**
	 * Replaced on every accepted setup. The listeners read it when they are called back, so a
	 * newer setup redirects later callbacks to the new helper.
	 */
	BillingHelper billingHelper = null;
	/**
	 * Shared by PendingOrderCallback and PurchaseOrderCallback, and each of them overwrites it
	 * before building its request.
	 */
	JSONObject payloadJson = null;
	private static long lastBillingTime = 0;
	
	Context context2;
	WelvarenTradeInfo tradeInfo2;
	
	InventoryQueryListener inventoryListener =new InventoryResultListener(this);
	PurchaseFinishedListener purchaseListener =new PurchaseListener(this);
	ConsumeFinishedListener consumeListener =new ConsumeListener(this);
	OrderReportListener rechargeListener =new RechargeCallback(this);
	InventoryQueryListener restoreListener =new RestoreOrdersListener(this);
	
	public void init(Context context,WelvarenTradeInfo trade) {
		context2=context;
		tradeInfo2=trade;
		startBilling(context);
	}

	private void startBilling(Context context) {
		
		// isBillingBusy also records now as the last start, so a second call within four seconds
		// is dropped.
		if (!isBillingBusy()) {
			dispose();
			context2=context;
			if(tradeInfo2!=null){
				billingHelper =new BillingHelper(context2,tradeInfo2.GWPublicKey);
			}
			
			// enable debug logging (for a production application, you should set this to false).
			billingHelper.enableDebugLogging(true);

			Log.d("SsjjGoogle", "Starting setup.");
			// initCallback must be set before startSetup, since BillingSetupListener calls it when
			// setup ends.
			prepareInit();
			Log.d("SsjjGoogle", "Setup successful. Querying initGoogleWallet.");
			
			try{
				// fails when the Play Store app is not installed
				context.getPackageManager().getApplicationInfo("com.android.vending", 8192);
				billingHelper.startSetup(new BillingSetupListener(this));				
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(context2, "No google play service!", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Each pending purchase is rebuilt from its own fields and developer payload rather than from
	 * the current trade. The original price data is then fetched, and PendingOrderCallback sends
	 * the order.
	 */
	void restorePendingOrders(BillingInventory inventory){
		List<BillingPurchase> pendingOrder = inventory.getAllPurchases();
		Log.d("SsjjGoogle","发现有上次提交失败的订单1："+pendingOrder.size());
		if (pendingOrder != null && pendingOrder.size() > 0) {
			Log.d("SsjjGoogle","发现有上次提交失败的订单："+pendingOrder.size());
			//有挂单订单
			for(BillingPurchase purchase:pendingOrder){
				if(purchase!=null){
					String payload = purchase.getDeveloperPayload();
					Log.d("SsjjGoogle","发现有上次提交失败的订单："+"devPayload:" + payload);
					g params = new g();
					LoginManager.getInstance();
					LoginManager.sdkInfo.addRequestParams(params);
					params.c("orderId", purchase.getOrderId());
					params.c("productId", purchase.getSku());
					params.c("originalData", purchase.getOriginalJson());
					params.c("signature", purchase.getSignature());
					parsePayloadParams(payload, params);
					billingHelper.queryOriginalData(purchase.getSku(), new PendingOrderCallback(this,params,purchase));
					Log.d("SsjjGoogle",GooglePayBase.getTimeString()+"-->"+"发现有上次提交失败的订单："+
							(purchase==null?"null":purchase.getOrderId()));
				}
			}
		}
	}

	void fillOrderParams(g params, BillingPurchase purchase){
		params.c("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		params.c("ip", "0");
		
		if(tradeInfo2!=null){
			params.c("callback_info", tradeInfo2.callbackInfo);
			params.c("roleLevel", tradeInfo2.roleLevel);
		}

		if (purchase != null) {
			params.c("uid", LoginManager.getInstance().getCurrentUser().uid);
			params.c("orderId", purchase.getOrderId());
			params.c("productId", purchase.getSku());
			params.c("originalData", purchase.getOriginalJson());
			params.c("signature", purchase.getSignature());
		}

	}
	
	/**
	 * Example: the payload X_SSJJ_A_SSJJ_B_SSJJ_C splits into four parts, so len is 3: A goes to
	 * callback_info, B to oauth_token and C to uid, and part 0 is never used. This order matches
	 * the payload that PurchaseInitCallback builds.
	 */
	private void parsePayloadParams(String payload, g params){
		if (payload != null && payload.contains("_SSJJ_")) {
			String[] eParam = payload.split("_SSJJ_");
			int len = eParam.length - 1;
			if (len >= 1) {
				params.c("callback_info", eParam[1]);
			}
			if (len >= 2) {
				params.c("oauth_token", eParam[2]);
			}
			if (len >= 3) {
				params.c("uid", eParam[3]);
			}
			if (len >= 4) {
				params.e("server_id", eParam[4]);
			}
			
			if (len >= 5) {
				params.c("roleLevel", eParam[5]);
			}
		}
	}
	
	public void prepare(Context context, String gwPublicKey){
		   
    }
	
	public boolean handleActivityResult(int requestCode, int responseCode, Intent data) {
		if (billingHelper!=null) {
			// A response code of 0 sets lastBillingTime five seconds back, so the four-second busy
			// window is already over and the next start is accepted at once.
			if(responseCode==0){
				lastBillingTime=System.currentTimeMillis()-1000*5;
			}
			return billingHelper.handleActivityResult(requestCode, responseCode, data);
		} else {
			return false;
		}
	}

	public void startSetup(Context context, String gwPublicKey){
		if (!isBillingBusy()) {
			context2=context;
			billingHelper =new BillingHelper(context, gwPublicKey);
			billingHelper.startSetup(new SetupQueryListener(this));
		}
	}
	

	public void dispose() {
		if (billingHelper != null) {
			billingHelper.dispose();
			
		}
		billingHelper = null;
	}
	
	final void sendPurchaseLog(BillingPurchase purchase){
		if(purchase!=null){
			billingHelper.queryOriginalData(purchase.getSku(), new PurchaseOrderCallback(this,purchase));
		}
	}
	
	/**
	 * Example: a call at time t is accepted and stores t; a call at t+3000 returns true; a call at
	 * t+4000 is accepted and stores t+4000. A busy call leaves the stored time unchanged.
	 */
	public static boolean isBillingBusy(){
		long curTime =System.currentTimeMillis();
		if(0<curTime-lastBillingTime&&curTime-lastBillingTime<4*1000){
			return true;
		}else {
			lastBillingTime = curTime;
			return false;
		}
	}
	
	static boolean isDeveloperPayloadValid(BillingPurchase purchase) {
		// the developer payload is not verified locally
		return true;
	}
	
	@Override
	public void prepareInit() {
		initCallback=new PurchaseInitCallback(this);
	}

}
