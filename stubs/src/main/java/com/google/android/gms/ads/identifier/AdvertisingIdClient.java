package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the advertising id client of Google Play services, which can't be had here. Like a
 * device without Play services it has no advertising id, and the lookup fails, until the example
 * or a test hands it one with setId.
 */
public class AdvertisingIdClient {

    private static volatile String id;

    public static void setId(String advertisingId) {
        id = advertisingId;
    }

    /**
     * No main-thread check here, unlike Play services, which throws IllegalStateException on the
     * main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String current = id;
        if (current == null) {
            throw new IOException("Google Play services not available");
        }
        return new Info(current);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
