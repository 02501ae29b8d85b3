/*
 * Finds a stable device ID on a background thread. It tries, in order, the encrypted value in
 * preferences, the marker file, the advertising ID and the AppsFlyer ID, and stops at the first
 * non-empty one. A hit goes to DeviceInfo.onUidLoaded, which fills the fields, stores the ID in
 * both places and runs the callback. If every source fails, the callback receives EMPTY_UID and
 * nothing is stored.
 */
package com.welvaren.sdk.base.db;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.welvaren.net.DebugUtil;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.util.Ut;

class UidFetchThread extends Thread {

    final DeviceInfo owner;
    final Context appContext;
    final UidCallback callback;

    UidFetchThread(DeviceInfo owner, String tag, Context context, UidCallback callback) {
	super(tag);
	this.owner = owner;
	appContext = context;
	this.callback = callback;
    }

    @Override
    public void run() {
	String temp = owner.readUidFromPrefs(appContext);
	if (!TextUtils.isEmpty(temp)) {
	    Ut.base_i("sdk", "Get u from sp:" + temp);
	    owner.onUidLoaded(appContext, temp, callback);
	    return;
	}

	temp = owner.readUidFromFile(appContext);
	if (!TextUtils.isEmpty(temp)) {
	    Ut.base_i("sdk", "Get u from sd:" + temp);
	    owner.onUidLoaded(appContext, temp, callback);
	    return;
	}

	// If the lookup throws, temp still holds the empty file result, so the check below falls
	// through to the AppsFlyer ID.
	try {
	    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(owner.appContext);
	    temp = adInfo.getId();
	    owner.advertisingId = temp;
	} catch (Exception e) {
	    DebugUtil.dev("sdk", "Get gaid fail: " + e.getMessage());
	}

	if (!TextUtils.isEmpty(temp)) {
	    Ut.base_i("sdk", "Get u from gaid:" + temp);
	    owner.onUidLoaded(appContext, temp, callback);
	    return;
	}

	temp = EventLogManager.getInstance().getAppsFlyerId(appContext);
	if (!TextUtils.isEmpty(temp)) {
	    Ut.base_i("sdk", "Get u from af" + temp);
	    owner.onUidLoaded(appContext, temp, callback);
	    return;
	}

	// With a null callback, a total miss leaves AppsFlyer's customer ID unset and the DeviceInfo
	// ID fields empty.
	if (callback != null) {
	    AppsFlyerLib.getInstance().setCustomerUserId(DeviceInfo.EMPTY_UID);
	    Ut.base_i("sdk", "Get no u");
	    callback.onFinish(DeviceInfo.EMPTY_UID);
	}
    }
}
