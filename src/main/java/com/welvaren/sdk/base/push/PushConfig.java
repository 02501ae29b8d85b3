package com.welvaren.sdk.base.push;

/**
 * Interim (issue 10): whether push registration is on; no push service is set up, so it is off.
 */
public class PushConfig {

    public static boolean isEnabled() {
        return false;
    }
}
