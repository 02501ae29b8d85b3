package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' error with a status code.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
