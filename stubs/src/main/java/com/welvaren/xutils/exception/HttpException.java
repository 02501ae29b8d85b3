package com.welvaren.xutils.exception;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): a failed request.
 */
public class HttpException extends Exception {
    private final int code;

    /**
     * @param code the HTTP status, or 0 when no answer came (no connection, timeout)
     */
    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * @return the HTTP status, or 0 when no answer came
     */
    public int getExceptionCode() {
        return code;
    }
}
