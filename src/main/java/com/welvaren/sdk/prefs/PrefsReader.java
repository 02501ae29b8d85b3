/*
 * Typed getters over preferences that PrefsStore keeps as strings: each reads the raw string and
 * converts it. The caller's default is returned when the key is missing, the arguments are
 * rejected, or the value cannot be converted.
 */
package com.welvaren.sdk.prefs;

import android.content.Context;

/**
 * .xml Reader
 */
public class PrefsReader {

    public static long getLong(Context context, String preferenceName, String key, long defValue) {
        try {
            String value = PrefsStore.readPref(context, preferenceName, key);
            if (null != value) {
                // A value that is not a decimal long, for example "abc", throws
                // NumberFormatException, and the default is returned.
                defValue = Long.parseLong(value);
            }
        } catch (ClassCastException e) {
            // ignore
        } catch (NumberFormatException e) {
            // ignore
        }
        return defValue;
    }

    public static String getString(Context context, String preferenceName, String key, String defValue) {
        try {
            String value = PrefsStore.readPref(context, preferenceName, key);
            if (null != value) {
                defValue = value;
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return defValue;
    }

    public static boolean getBoolean(Context context, String preferenceName, String key, boolean defValue) {
        try {
            String value = PrefsStore.readPref(context, preferenceName, key);
            if (null != value) {
                // Only "true" and "1" read as true; any other stored string, for example "yes",
                // returns false even when the default is true.
                if ("true".equals(value) || "1".equals(value)) {
                    defValue = true;
                } else {
                    defValue = false;
                }
            }
        } catch (ClassCastException e) {
            // ignore
        }
        return defValue;
    }
}
