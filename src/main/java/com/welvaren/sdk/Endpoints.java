package com.welvaren.sdk;

/**
 * The server address under the name that LoginManager uses: Endpoints.baseUrl is ApiUrls.baseUrl.
 */
public class Endpoints extends ApiUrls {

    /**
     * The redirect_uri that the login requests carry; the server answers them in the body, so
     * nothing is redirected and the value stays empty.
     */
    public static String REDIRECT_URI = "";
}
