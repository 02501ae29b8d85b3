package com.welvaren.xutils.c;

import com.welvaren.xutils.exception.HttpException;

/**
 * {@link HttpException} under the short name that the billing stand-in's callbacks take.
 */
public class b extends HttpException {

    public b(int code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
