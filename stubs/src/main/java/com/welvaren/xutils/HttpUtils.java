package com.welvaren.xutils;

import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.callback.RequestCallBack;

/**
 * Stand-in for the outside HTTP library: the client {@link b_2} under its plain name.
 */
public class HttpUtils extends b_2 {

    /**
     * Sends a request; see {@link b_2#b}.
     */
    public void send(HttpMethod method, String url, RequestParams params, RequestCallBack callback) {
        b(method, url, params, callback);
    }
}
