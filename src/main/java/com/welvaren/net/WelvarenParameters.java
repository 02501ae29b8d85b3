/*
 * Two parallel lists, kept the same length by add, hold keys and values in insertion order;
 * duplicate keys stay as separate entries.
 */
package com.welvaren.net;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of request parameters, read back by index or by key.
 */
public class WelvarenParameters {

    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public void add(String key, String value) {
        keys.add(key);
        values.add(value);
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int index) {
        return keys.get(index);
    }

    public String getValue(int index) {
        return values.get(index);
    }

    /**
     * The value last added under the key, or null.
     */
    public String getValue(String key) {
        // lastIndexOf makes the later entry win: after add("a","1") and add("a","2"), size is 2
        // and getValue("a") is "2".
        int index = keys.lastIndexOf(key);
        return index < 0 ? null : values.get(index);
    }
}
