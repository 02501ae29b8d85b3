/*
 * Holds one eagerly built singleton whose two methods act on the location that WelvarenLanguage
 * stores and caches.
 */
package com.welvaren.net;

import android.content.Context;

/**
 * The SDK's location switch: the region dialog stores the new server location here, then tears
 * the SDK down and restarts the game, which starts on the new location.
 */
public class Welvaren {

    private static final Welvaren instance = new Welvaren();

    public static Welvaren getInstance() {
        return instance;
    }

    /**
     * Stores the location ("asia" or "europe") that the game uses from its next start.
     */
    public void changLocation(Context context, String location) {
        // Writes storage and the static copy together, so getLocation sees the new value at once.
        WelvarenLanguage.setSpLocation(context, location);
    }

    /**
     * Drops what the SDK holds in memory before a restart, so the location is read again from
     * storage.
     */
    public void onDestroy() {
        // From here on, getLocation answers "asia" until getSpLocation reads storage again, even
        // when "europe" is stored.
        WelvarenLanguage.location = null;
    }
}
