/*
 * Stores and reads raw strings in private SharedPreferences files named by preferenceName, for
 * PrefsReader and PrefsWriter; with a null context, an empty name or an empty key, the write does
 * nothing and the read returns null.
 */
package com.welvaren.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.sdk.d.util.StringUtils;

/**
 * .xml 读写具体实现
 */
public class PrefsStore {

    static void writePref(Context context, String preferenceName, String key, String value) {
        if (context == null || StringUtils.isEmpty(preferenceName)
                || StringUtils.isEmpty(key) || value == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk asynchronously, so a following read sees
        // the value but a crash may lose it.
        editor.apply();
    }

    static String readPref(Context context, String preferenceName, String key) {
        if (context == null || StringUtils.isEmpty(preferenceName) || StringUtils.isEmpty(key)) {
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }
}
