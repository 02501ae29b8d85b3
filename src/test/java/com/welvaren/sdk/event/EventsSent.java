/*
 * Reads and clears the event lists kept by the AppsFlyer, Facebook and Firebase classes, returning
 * only the event names in the order they were recorded.
 */
package com.welvaren.sdk.event;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The names of the events that the analytics stand-ins were sent, in order. */
public class EventsSent {

    public static void clear() {
        AppsFlyerLib.getInstance().events.clear();
        AppEventsLogger.events.clear();
        // The Firebase list belongs to the instance for the application context, so the same
        // context is used both to clear and to read it.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
    }

    public static List<String> appsFlyer() {
        return names(AppsFlyerLib.getInstance().events);
    }

    public static List<String> facebook() {
        return names(AppEventsLogger.events);
    }

    public static List<String> firebase() {
        return names(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events);
    }

    private static List<String> names(List<? extends Map.Entry<String, ?>> events) {
        List<String> names = new ArrayList<>();
        // Locks the list itself while copying, so a sender that also synchronizes on it cannot add
        // mid-iteration; callers get a separate list they can compare freely.
        synchronized (events) {
            for (Map.Entry<String, ?> e : events) {
                names.add(e.getKey());
            }
        }
        return names;
    }
}
