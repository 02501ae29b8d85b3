/*
 * Package-private gateway that reads and writes single string values in a private
 * SharedPreferences file named by the caller. Both methods do nothing, and reading returns null,
 * when the context is null or the file name or key is empty.
 */
package com.welvaren.util.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.util.common.StringUtils;

class PrefsStore {

    static String readString(Context context, String prefsName, String key) {

        String value = null;

        if (context == null || StringUtils.isEmpty(prefsName) || StringUtils.isEmpty(key)) {
            return value;
        }

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        value = prefs.getString(key, null);

        return value;
    }

    static void writeString(Context context, String prefsName, String key, String value) {

        if (context == null ||
                StringUtils.isEmpty(prefsName) ||
                StringUtils.isEmpty(key) ||
                value == null) {

            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a failed disk
        // write is not reported.
        editor.apply();
    }
}
