package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK's error.
 */
public class IronSourceError {
    private final String message;

    /**
     * No error code here, unlike the SDK's IronSourceError, whose constructor also takes one that
     * getErrorCode returns.
     */
    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
