/*
 * Builds the request from WelvarenParameters through UrlUtil, sends it synchronously through
 * HttpUtils.fetch, and turns the library's HttpException into WelvarenException, so callers handle
 * one error type.
 */
package com.welvaren.sdk;

import android.content.Context;

import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import java.nio.charset.StandardCharsets;

/**
 * Requests made on the calling thread (the SDK's background tasks), through the HTTP library.
 */
public class HttpUtil {
    private static final int TIMEOUT = 15000;

    /**
     * Sends a request and waits for its answer; not for the main thread.
     *
     * @param method      "GET" or "POST"
     * @param params      sent in the query of a GET and as the form body of a POST; may be null
     * @param contentType the content type of a POST body, or null for a form
     * @return the body of a 2xx answer
     * @throws WelvarenException for any other answer, with its HTTP status (0 when none came)
     */
    public static String request(Context context, String url, String method,
                                 WelvarenParameters params, String contentType) throws WelvarenException {
        RequestParams request = UrlUtil.toRequestParams(params);
        if (contentType != null) {
            // Set only when one is given, so null keeps the library's default type for the body.
            request.setContentType(contentType);
        }
        try {
            // method must match an HttpMethod constant exactly; any other name, such as "get",
            // throws IllegalArgumentException, which is not turned into a WelvarenException. The
            // body is decoded as UTF-8.
            return new String(HttpUtils.fetch(HttpMethod.valueOf(method), url, request, TIMEOUT), StandardCharsets.UTF_8);
        } catch (HttpException ex) {
            throw new WelvarenException(ex.getMessage(), ex.getExceptionCode());
        }
    }

    /**
     * @return whether a network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        // Delegates with showTip false, so nothing is shown to the player.
        return AppConfig.isNetworkAvailable(context, false);
    }
}
