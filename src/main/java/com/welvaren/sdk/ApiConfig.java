package com.welvaren.sdk;

/**
 * The server address under the name that the login tasks use: ApiConfig.baseUrl is ApiUrls.baseUrl.
 */
public class ApiConfig extends ApiUrls {
}
