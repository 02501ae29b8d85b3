/*
 * Keeps the chosen location in the "welvaren_location" preferences under the key "location", plus
 * a static copy for callers that have no Context.
 */
package com.welvaren.net;

import android.content.Context;

import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;

/**
 * The server location that the player chose in the region dialog: "asia" or "europe". It is one
 * stored value; RegionPrefs and WelvarenSdkTypeUtil read it, Welvaren.changLocation writes it.
 */
public class WelvarenLanguage {

    /**
     * The stored location as last read or written; null until then.
     */
    static String location;

    /**
     * @return the stored location, "asia" until the player picks another
     */
    public static String getSpLocation(Context context) {
        // Reads storage and refreshes the static copy that getLocation returns: with "europe"
        // stored, getLocation still says "asia" until this has run once.
        location = PrefsReader.getString(context, "welvaren_location", "location", "asia");
        return location;
    }

    /**
     * Package-private, so only Welvaren.changLocation writes the location.
     */
    static void setSpLocation(Context context, String value) {
        PrefsWriter.putString(context, "welvaren_location", "location", value);
        location = value;
    }

    /**
     * @return the location without a context: the last one read or written, else "asia"
     */
    public static String getLocation() {
        return location == null ? "asia" : location;
    }
}
