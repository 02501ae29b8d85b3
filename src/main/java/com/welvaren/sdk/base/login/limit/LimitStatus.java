/*
 * Maps the server's status text to an enum constant by name.
 */
package com.welvaren.sdk.base.login.limit;

/**
 * The kind of punishment: a warning or a freeze.
 */
public enum LimitStatus {
    WARM,
    FORBID;

    /**
     * @return the status named by the server's text ("WARM" / "FORBID", any case), else null
     */
    public static LimitStatus fromValue(String value) {
        for (LimitStatus status : values()) {
            // A null value matches nothing, because equalsIgnoreCase returns false for null, so
            // null also yields null.
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }
}
