package com.welvaren.xutils.c;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): a failed request. Also named
 * exception.HttpException.
 */
public class b extends Exception {
    private final int code;

    /**
     * @param code the HTTP status, or 0 when no answer came (no connection, timeout)
     */
    public b(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * @return the HTTP status, or 0 when no answer came
     */
    public int a() {
        return code;
    }
}
