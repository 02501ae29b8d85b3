package com.welvaren.xutils.d;

import com.welvaren.xutils.http.ResponseInfo;

/**
 * {@link ResponseInfo} under the short name that the billing stand-in's callbacks take, with the
 * body also as {@link #a}.
 */
public class i extends ResponseInfo {
    /** The same body as {@link ResponseInfo#result}. */
    public final Object a;

    public i(Object body) {
        super(body);
        this.a = body;
    }
}
