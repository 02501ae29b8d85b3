package com.welvaren.sdk;

/**
 * The server address under the name that LoginManager uses: Endpoints.baseUrl is ApiUrls.baseUrl.
 */
public class Endpoints extends ApiUrls {
}
