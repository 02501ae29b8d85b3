package com.welvaren.sdk.base.push;

/**
 * Stand-in for the push service's settings (a push service can't be had here): push is off.
 */
public class PushConfig {

    public static boolean isEnabled() {
        return false;
    }
}
