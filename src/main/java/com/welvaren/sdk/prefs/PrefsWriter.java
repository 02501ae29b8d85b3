/*
 * Writes typed values as strings through PrefsStore so that PrefsReader can parse them back:
 * booleans become "true" or "false", and longs become their decimal form. Writes are serialized by
 * a class lock, invalid arguments are dropped and any exception is swallowed, so callers get no
 * sign of failure.
 */
package com.welvaren.sdk.prefs;

import android.content.Context;

import com.welvaren.sdk.d.util.StringUtils;

/**
 * .xml 写入值
 */
public class PrefsWriter {

    public static void putLong(Context context, String preferenceName, String key, long value) {
        putValue(context, preferenceName, key, String.valueOf(value));
    }

    public static void putString(Context context, String preferenceName, String key, String value) {
        putValue(context, preferenceName, key, value);
    }

    public static void putBoolean(Context context, String preferenceName, String key, boolean value) {
        putValue(context, preferenceName, key, String.valueOf(value));
    }

    private static synchronized void putValue(Context context, String preferenceName, String key, String value) {
        if (context != null && !StringUtils.isEmpty(preferenceName) && !StringUtils.isEmpty(key) && value != null) {
            try {
                PrefsStore.writePref(context, preferenceName, key, value);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
