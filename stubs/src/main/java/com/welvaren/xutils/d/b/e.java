package com.welvaren.xutils.d.b;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils), which can't be had here: the HTTP
 * method of a request. Also named http.client.HttpMethod and http.client.HttpRequest.HttpMethod.
 */
public enum e {
    GET,
    POST
}
