/*
 * Declares only the GET and POST request methods, nested in an otherwise empty class.
 */
package com.welvaren.xutils.http.client;

/**
 * Stand-in for the outside HTTP library: only the HTTP methods, under this class.
 */
public class HttpRequest {

    /**
     * The HTTP method of a request.
     */
    public enum HttpMethod {
        GET,
        POST
    }
}
