/*
 * Reads typed values from a named SharedPreferences file in which values are held as strings,
 * parsing each string back into the requested type. Every getter starts from its default and
 * replaces it only when PrefsStore returns a non-null string that parses. A ClassCastException,
 * thrown when a key holds a non-string value, also leaves the default in place.
 */
package com.welvaren.util.common.prefs;

import android.content.Context;

@SuppressWarnings("unused")
public class PrefsReader {

    /**
     * Takes the first character of the stored string; an empty stored string makes charAt throw,
     * and the catch-all turns that into the default.
     */
    public static char getChar(Context context, String prefsName, String key, char defaultValue) {
        char value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                value = strValue.charAt(0);
            }
        } catch (ClassCastException ignored) {

        } catch (Exception ignored) {

        }
        return value;
    }

    public static double getDouble(Context context, String prefsName, String key,
            double defaultValue) {

        double value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                // Parses with Double.parseDouble, so "2.5" gives 2.5 and "abc" gives the default.
                value = Double.parseDouble(strValue);
            }
        } catch (NumberFormatException ignored) {

        } catch (ClassCastException ignored) {

        }
        return value;
    }

    public static float getFloat(Context context, String prefsName, String key,
            float defaultValue) {

        float value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                value = Float.parseFloat(strValue);
            }
        } catch (NumberFormatException ignored) {

        } catch (ClassCastException ignored) {

        }
        return value;
    }

    public static int getInt(Context context, String prefsName, String key, int defaultValue) {

        int value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                // A stored value outside int range, such as "3000000000", fails parseInt and
                // yields the default.
                value = Integer.parseInt(strValue);
            }
        } catch (ClassCastException ignored) {

        } catch (NumberFormatException ignored) {

        }
        return value;
    }

    public static long getLong(Context context, String prefsName, String key,
            long defaultValue) {

        long value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                value = Long.parseLong(strValue);
            }
        } catch (NumberFormatException ignored) {

        } catch (ClassCastException ignored) {

        }
        return value;
    }

    /**
     * Returns the stored string unchanged, including an empty one.
     */
    public static String getString(Context context, String prefsName, String key,
            String defaultValue) {

        String value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                value = strValue;
            }
        } catch (ClassCastException ignored) {
        }
        return value;
    }

    public static boolean getBoolean(Context context, String prefsName, String key,
            boolean defaultValue) {

        boolean value = defaultValue;
        try {
            String strValue = PrefsStore.readString(context, prefsName, key);
            if (strValue != null) {
                // Only "true" or "1" read as true; any other stored text, such as "yes", reads as
                // false rather than as the default.
                if ("true".equals(strValue) || "1".equals(strValue)) {
                    value = true;
                } else {
                    value = false;
                }
            }
        } catch (ClassCastException ignored) {
        }
        return value;
    }
}
