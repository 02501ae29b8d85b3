package com.welvaren.xutils;

import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

/**
 * The client {@link HttpUtils} under the short name that the billing stand-in calls.
 */
public class b_2 extends HttpUtils {

    /**
     * Sends a request; see {@link HttpUtils#send}.
     */
    public void b(HttpMethod method, String url, RequestParams params, RequestCallBack callback) {
        send(method, url, params, callback);
    }
}
