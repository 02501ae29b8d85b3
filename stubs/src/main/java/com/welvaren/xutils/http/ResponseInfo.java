package com.welvaren.xutils.http;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): the answer to a request.
 */
public class ResponseInfo {
    /** The body as a String (for a download, the path of the saved file). */
    public final Object result;

    public ResponseInfo(Object body) {
        this.result = body;
    }
}
