package com.welvaren.datalog;

import android.content.Context;

import com.welvaren.net.WelvarenParameters;

/**
 * Stand-in for the data-log SDK (com.welvaren.datalog), which is not part of this project. The
 * real one adds its install attribution (aid, oid, utm_*, channel_id) to a request; this one
 * knows no attribution and adds nothing, so those fields stay unset.
 */
public class WelvarenDataLog {

	private static WelvarenDataLog instance;

	public static synchronized WelvarenDataLog getInstance(Context context, String clientId) {
		if (instance == null) {
			instance = new WelvarenDataLog();
		}
		return instance;
	}

	public void addUnionParameters(WelvarenParameters params) {
	}
}
