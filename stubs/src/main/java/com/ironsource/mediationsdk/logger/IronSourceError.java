package com.ironsource.mediationsdk.logger;

/**
 * Interim stand-in (issue 10) for the IronSource ad SDK: why an ad failed.
 */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
