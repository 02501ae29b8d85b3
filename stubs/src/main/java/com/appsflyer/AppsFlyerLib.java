/*
 * init only records the key and ignores the conversion listener, which the real SDK calls back
 * with attribution data; start only sets a flag.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the AppsFlyer SDK, which can't be had here; it sends nothing anywhere. It keeps
 * what it is sent (its key, whether it was started, the events with their values, the customer
 * user id) for tests to read, and makes one AppsFlyer id per install, kept in the app's
 * preferences.
 */
public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /** Logged events in order: name and values. */
    public final List<Map.Entry<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, Object>>>());
    public volatile String customerUserId;
    /** The key that init was given, and whether start has been called. */
    public volatile String devKey;
    public volatile boolean started;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        devKey = key;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, eventValues));
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer_standin", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }
}
