/*
 * One shared, mutable setting, read by every class that builds a server address.
 */
package com.welvaren.sdk;

/**
 * The address of the game's server, ending in "/": one setting, filled by WelvarenSDK.init.
 * Endpoints is the same setting under the name that LoginManager uses.
 */
public class ApiUrls {

    public static String baseUrl = "";
}
