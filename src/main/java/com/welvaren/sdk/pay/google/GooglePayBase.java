/*
 * Base for Google Play billing implementations, driven by GooglePayManager through prepare, init,
 * startSetup and handleActivityResult. Each subclass supplies prepareInit, which must fill
 * initCallback before setup finishes.
 */
package com.welvaren.sdk.pay.google;

import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.welvaren.net.WelvarenTradeInfo;

public abstract class GooglePayBase {
	static long lastCheckTime = 0;
	protected Context context;
	protected WelvarenTradeInfo tradeInfo;
	String extraData=null;

	/**
	 * Returns true when called again within two seconds of the last accepted call; otherwise it
	 * records now as that time. A clock that moved backwards gives a gap of zero or less and
	 * counts as a new call.
	 */
	static boolean isDuplicateCall(){
		long curTime =System.currentTimeMillis();
		if(0<curTime-lastCheckTime&&curTime-lastCheckTime<2*1000){
			return true;
		}else {
			lastCheckTime = curTime;
			return false;
		}
	}
	
	public abstract void init(Context context, WelvarenTradeInfo trade);

	public abstract void prepare(Context context, String gwPublicKey);

	public abstract boolean handleActivityResult(int requestCode, int responseCode, Intent data);

	public abstract void startSetup(Context context, String gwPublicKey);
	
	InitCallback initCallback;
	abstract void prepareInit();
	
	public static String getTimeString(){
		String nowStr = "";
		try {
			Time now = new Time();
			now.setToNow();
			// Time.month is zero based, hence the +1. No field is zero padded.
			nowStr = now.year + "-" + (now.month + 1) + "-"
					+ now.monthDay + " " + now.hour + ":"
					+ now.minute + ":" + now.second;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowStr;
	}
}
