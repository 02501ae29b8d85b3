package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Facebook app events logger, which can't be had here; it sends nothing. Every
 * logger of the process adds what it is sent to one list, for tests to read: a purchase is the
 * event "fb_mobile_purchase" with "fb_currency" and "_valueToSum" added to its parameters, and
 * activateApp is the event "fb_mobile_activate_app".
 */
public class AppEventsLogger {

    /** Logged events in order: name and parameters (null when none were given). */
    public static final List<Map.Entry<String, Bundle>> events = Collections.synchronizedList(new ArrayList<Map.Entry<String, Bundle>>());

    /**
     * The context is ignored and every logger shares the one static list, where the real SDK ties
     * each logger to the app and uploads its events.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        events.add(new AbstractMap.SimpleEntry<String, Bundle>("fb_mobile_activate_app", null));
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle b = parameters == null ? new Bundle() : new Bundle(parameters);
        b.putString("fb_currency", currency.getCurrencyCode());
        b.putDouble("_valueToSum", purchaseAmount.doubleValue());
        logEvent("fb_mobile_purchase", b);
    }
}
