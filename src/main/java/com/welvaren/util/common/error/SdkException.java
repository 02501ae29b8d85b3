/*
 * Checked exception that carries a message plus an integer error code that starts at 0.
 */
package com.welvaren.util.common.error;

public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

    protected int errorCode = 0;
}
