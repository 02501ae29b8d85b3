/*
 * Carries a dialog failure's message and numeric code to WelvarenDialogListener.onError; it
 * extends Throwable, not Exception.
 */
package com.welvaren.net;

/**
 * An error of an SDK dialog, with its code.
 */
public class DialogError extends Throwable {

    private final int errorCode;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
