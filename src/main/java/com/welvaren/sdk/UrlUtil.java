/*
 * Turns the SDK's ordered key/value parameter lists into the HTTP library's RequestParams, and
 * encodes them through that class into a query string.
 */
package com.welvaren.sdk;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.xutils.http.RequestParams;

/**
 * URL encoding of the SDK's parameter lists.
 */
public class UrlUtil {

    /**
     * @return the parameters in order as name=value pairs joined by "&", URL-encoded in UTF-8
     */
    public static String encodeParams(WelvarenParameters params) {
        return toRequestParams(params).encode();
    }

    /**
     * @return the parameters (none when null) as the HTTP library's request parameters
     */
    static RequestParams toRequestParams(WelvarenParameters params) {
        RequestParams request = new RequestParams();
        // The null test sits in the loop condition, so a null list runs no iterations and yields
        // empty parameters.
        for (int k = 0; params != null && k < params.size(); k++) {
            request.addQueryStringParameter(params.getKey(k), params.getValue(k));
        }
        return request;
    }
}
