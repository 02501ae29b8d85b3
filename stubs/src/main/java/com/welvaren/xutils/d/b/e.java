package com.welvaren.xutils.d.b;

import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

/**
 * The HTTP methods ({@link HttpMethod}) under the short name that the billing stand-in calls.
 */
public interface e {
    HttpMethod GET = HttpMethod.GET;
    HttpMethod POST = HttpMethod.POST;
}
