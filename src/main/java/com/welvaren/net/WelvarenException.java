/*
 * Adds an HTTP status to Exception; the one-argument constructor stores 0, so 0 means either no
 * answer or an error that was not HTTP.
 */
package com.welvaren.net;

/**
 * An SDK error; a failed HTTP request carries the status code of its answer (0 when none).
 */
public class WelvarenException extends Exception {

    private final int statusCode;

    public WelvarenException(String message) {
        this(message, 0);
    }

    public WelvarenException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
