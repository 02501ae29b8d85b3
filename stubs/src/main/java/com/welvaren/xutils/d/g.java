package com.welvaren.xutils.d;

import com.welvaren.xutils.http.RequestParams;

/**
 * {@link RequestParams} under the short name that the billing stand-in takes, with the add and set
 * methods that its callers use under short names too.
 */
public class g extends RequestParams {

    /**
     * Adds a parameter; see {@link #addQueryStringParameter}.
     */
    public void c(String name, String value) {
        addQueryStringParameter(name, value);
    }

    /**
     * Sets a parameter; see {@link #setQueryStringParameter}.
     */
    public void e(String name, String value) {
        setQueryStringParameter(name, value);
    }
}
