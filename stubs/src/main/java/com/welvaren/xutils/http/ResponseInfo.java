package com.welvaren.xutils.http;

import com.welvaren.xutils.d.i;

/**
 * Stand-in for the outside HTTP library: {@link i} under its plain name, with the body as
 * {@link #result}. The client answers with a ResponseInfo, so both names see the same object.
 */
public class ResponseInfo extends i {
    /** The same body as {@link i#a}. */
    public final Object result;

    public ResponseInfo(Object body) {
        super(body);
        this.result = body;
    }
}
