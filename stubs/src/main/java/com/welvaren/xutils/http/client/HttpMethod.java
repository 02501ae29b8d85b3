package com.welvaren.xutils.http.client;

/**
 * Stand-in for the outside HTTP library: the HTTP methods under their plain name
 * (the values of {@link com.welvaren.xutils.d.b.e}).
 */
public interface HttpMethod extends HttpRequest.HttpMethod {
}
