/*
 * Keeps text and object values in one HashMap, so add and addObj write to the same keys; a later
 * write to a key replaces the earlier one, and getObj returns null for a key that was never
 * written.
 */
package com.welvaren.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values handed between the game and the SDK: texts and objects under one key space.
 */
public class SsjjHaiWaiParams {

    private final Map<String, Object> values = new HashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    public Object getObj(String key) {
        return values.get(key);
    }
}
