package com.welvaren.xutils.http;

import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): the cache of answers, kept in
 * memory. It is on for GET and off for POST until {@link #setEnabled} says otherwise; an answer
 * stays for the client's expiry, or the default one.
 */
public class HttpCache {
    private static long defaultExpiry = 60 * 1000L;

    private final Set<HttpMethod> enabled = EnumSet.of(HttpMethod.GET);
    private final Map<String, Object[]> entries = new HashMap<>();

    /**
     * Sets the default time an answer stays, in ms.
     */
    public static void setDefaultExpiryTime(long expiry) {
        defaultExpiry = expiry;
    }

    public static long getDefaultExpiryTime() {
        return defaultExpiry;
    }

    /**
     * Turns the cache on or off for one method.
     */
    public synchronized void setEnabled(HttpMethod method, boolean enable) {
        if (enable) {
            enabled.add(method);
        } else {
            enabled.remove(method);
        }
    }

    /**
     * @return the cached body for this method and key, or null when none is fresh
     */
    public synchronized String get(HttpMethod method, String key) {
        Object[] entry = enabled.contains(method) ? entries.get(key) : null;
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return (String) entry[0];
    }

    public synchronized void put(HttpMethod method, String key, String body, long expiry) {
        if (enabled.contains(method)) {
            entries.put(key, new Object[]{body, System.currentTimeMillis() + expiry});
        }
    }
}
