package com.google.firebase.remoteconfig;

/**
 * Stand-in for a Remote Config value (see FirebaseRemoteConfig).
 */
public class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /**
     * true/1/yes/y/on and false/0/no/n/off/"" (any case); anything else throws.
     */
    public boolean asBoolean() {
        String v = value.toLowerCase();
        // Unlike Firebase, t and f are not accepted here and throw.
        if (v.matches("true|1|yes|y|on")) {
            return true;
        }
        if (v.matches("false|0|no|n|off|")) {
            return false;
        }
        throw new IllegalArgumentException("not a boolean: " + value);
    }
}
