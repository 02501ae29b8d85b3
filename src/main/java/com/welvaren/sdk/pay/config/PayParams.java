/*
 * Key-value holder passed with panel events; int and string values live in separate
 * insertion-ordered maps, and puts with a null key are ignored.
 */
package com.welvaren.sdk.pay.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 充值参数封装类
 */
public class PayParams {
    private final Map intParams = new LinkedHashMap();
    private final Map stringParams = new LinkedHashMap();
    private final Map extraParams = new LinkedHashMap();

    public PayParams() {
    }

    public int getInt(String key) {
        // Unboxes the value directly, so a key that was never put throws NullPointerException.
        return ((Integer) intParams.get(key)).intValue();
    }

    public void putInt(String key, int value) {
        if (key != null)
            intParams.put(key, value);
    }

    public void putString(String key, String value) {
        if (key != null)
            stringParams.put(key, value);
    }

    public String getString(String key) {
        return key != null ? (String) stringParams.get(key) : null;
    }
}
