/*
 * Reads values from a JSONObject by key without throwing. The typed getters share the hasKey guard
 * and fall back to the caller's default, while getObject and getJsonObject return null for a null
 * object, an empty key or a missing key.
 */
package com.welvaren.util.common;

import com.welvaren.util.Ut;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数据解析
 */
public class JsonUtils {

    public static int getJsonInt(JSONObject json, String name, int defaultValue) {
        if (hasKey(json, name)) {
            // A present but non-numeric value gives optInt's 0, not defaultValue, e.g. {"n":"abc"}
            // yields 0.
            return json.optInt(name.trim());
        }
        return defaultValue;
    }

    public static String getJsonString(JSONObject json, String name, String defaultValue) {
        if (hasKey(json, name)) {
            return json.optString(name.trim());
        }
        return defaultValue;
    }

    public static Object getObject(JSONObject json, String name, Object defaultValue) {
        // Unlike the typed getters, these cases return null; defaultValue is used only if get
        // throws.
        if (json == null || Ut.isStringEmpty(name)) {
            return null;
        }

        if (json.has(name)) {
            try {
                return json.get(name);
            } catch (JSONException ignore) {
                return defaultValue;
            }
        }
        return null;
    }

    public static JSONObject getJsonObject(JSONObject json, String name) {
        if (json == null || Ut.isStringEmpty(name)) {
            return null;
        }

        if (json.has(name)) {
            try {
                // getJSONObject throws when the value is not an object, and that case ends in null
                // below.
                return json.getJSONObject(name);
            } catch (JSONException ignore) {
            }
        }

        return null;
    }

    public static boolean getJsonBoolean(JSONObject json, String name, boolean defaultValue) {
        if (hasKey(json, name)) {
            return json.optBoolean(name.trim());
        }
        return defaultValue;
    }

    /**
     * Guard shared by the typed getters; presence is tested with the key exactly as given,
     * untrimmed.
     */
    private static boolean hasKey(JSONObject json, String name) {
        if (json == null || StringUtils.isStringEmpty(name)) {
            return false;
        }

        return json.has(name);
    }
}
