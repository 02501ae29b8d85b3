package com.welvaren.xutils;

import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.callback.RequestCallBack;

/**
 * Stand-in for the outside HTTP library: the client {@link b_2} under its plain name.
 */
public class HttpUtils extends b_2 {

    /**
     * Sends a request; see {@link b_2#b}. The callback is the library's one callback type under
     * either of its names ({@link RequestCallBack} or {@link d}).
     */
    public void send(HttpMethod method, String url, RequestParams params, d callback) {
        b(method, url, params, callback);
    }
}
