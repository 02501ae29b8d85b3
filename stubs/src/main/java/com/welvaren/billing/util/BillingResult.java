package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): the outcome of a billing
 * call, a response code (0 = OK) and its message.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response: " + response + ")";
    }
}
