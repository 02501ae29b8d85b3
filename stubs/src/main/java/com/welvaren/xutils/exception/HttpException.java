package com.welvaren.xutils.exception;

import com.welvaren.xutils.c.b;

/**
 * Stand-in for the outside HTTP library: {@link b} under its plain name. The client reports every
 * failure as an HttpException, so both names see the same object.
 */
public class HttpException extends b {

    public HttpException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
