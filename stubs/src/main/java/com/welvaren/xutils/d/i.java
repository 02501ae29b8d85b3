package com.welvaren.xutils.d;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): the answer to a request. Also named
 * http.ResponseInfo.
 */
public class i {
    /** The body as a String (for a download, the path of the saved file). */
    public final Object a;

    public i(Object body) {
        this.a = body;
    }
}
