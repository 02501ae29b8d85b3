package com.welvaren.xutils.http.client;

import com.welvaren.xutils.d.b.e;

/**
 * Stand-in for the outside HTTP library: only the HTTP method names, under this class.
 */
public class HttpRequest {

    /**
     * The HTTP methods, the same values as {@link e}.
     */
    public interface HttpMethod {
        e GET = e.GET;
        e POST = e.POST;
    }
}
