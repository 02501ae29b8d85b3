/*
 * Reads typed values out of an org.json JSONObject. The caller's default comes back instead of an
 * exception when the object is null, the key is empty or absent, or the stored value cannot be
 * read as the wanted type.
 */
package com.welvaren.sdk.d.util;

import com.welvaren.sdk.base.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static int optJsonInt(JSONObject json, String key, int def) {
        if (json != null && !StringUtils.isEmpty(key)) {
            if (json.has(key)) {
                try {
                    // getInt throws for a value such as "abc", and the empty catch turns that into
                    // def.
                    return json.getInt(key);
                } catch (Exception e) {
                }
            }
        }
        return def;
    }

    public static Object optJsonObject(JSONObject json, String key, Object def) {
        if (json != null && !StringUtil.isEmpty(key)) {
            if (json.has(key)) {
                try {
                    // Only JSONException is caught here, while the int and string readers catch
                    // every Exception.
                    return json.get(key);
                } catch (JSONException e) {
                    return def;
                }
            }
        }
        return def;
    }

    public static String optJsonString(JSONObject json, String key, String def) {
        if (json != null && !StringUtils.isEmpty(key)) {
            if (json.has(key)) {
                try {
                    return json.getString(key);
                } catch (Exception e) {
                }
            }
        }
        return def;
    }
}
