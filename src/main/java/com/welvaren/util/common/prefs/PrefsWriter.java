/*
 * Stores typed values as strings in a named SharedPreferences file through PrefsStore, producing
 * the text that PrefsReader parses back. Each put method converts its value with String.valueOf,
 * so 3 is stored as "3" and true as "true", then hands it to one synchronized helper.
 */
package com.welvaren.util.common.prefs;

import android.content.Context;

import com.welvaren.util.common.StringUtils;

@SuppressWarnings("unused")
public class PrefsWriter {

    /**
     * A char is stored as a one-character string, which PrefsReader.getChar reads back from index
     * 0.
     */
    public static void putChar(Context context, String prefsName, String key, char value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    /**
     * Doubles are stored in String.valueOf form, so 1e20 becomes "1.0E20", which
     * Double.parseDouble reads back.
     */
    public static void putDouble(Context context, String prefsName, String key, double value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    public static void putFloat(Context context, String prefsName, String key, float value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    public static void putInt(Context context, String prefsName, String key, int value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    public static void putLong(Context context, String prefsName, String key, long value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    /**
     * A null value is dropped by commitString, which leaves any existing entry unchanged.
     */
    public static void putString(Context context, String prefsName, String key, String value) {

        commitString(context, prefsName, key, value);
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {

        String strValue = String.valueOf(value);
        commitString(context, prefsName, key, strValue);
    }

    /**
     * Synchronized on the PrefsWriter class, so puts through this class run one at a time. It
     * repeats PrefsStore's argument checks and swallows any exception the write throws.
     */
    private static synchronized void commitString(Context context, String prefsName, String key,
                                                  String value) {

        if (context == null ||
                StringUtils.isEmpty(prefsName) ||
                StringUtils.isEmpty(key) ||
                value == null) {

            return;
        }

        try {
            PrefsStore.writeString(context, prefsName, key, value);
        } catch (Exception ignored) {

        }
    }
}
