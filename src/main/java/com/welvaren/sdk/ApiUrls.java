package com.welvaren.sdk;

/**
 * The address of the game's server, ending in "/": one setting, filled by WelvarenSDK.init.
 * ApiConfig and Endpoints are the same setting under the names that other callers use.
 */
public class ApiUrls {

    public static String baseUrl = "";
}
