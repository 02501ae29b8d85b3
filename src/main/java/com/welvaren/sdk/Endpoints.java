package com.welvaren.sdk;

/**
 * The server address under the name that LoginManager uses: Endpoints.baseUrl is ApiUrls.baseUrl.
 */
public class Endpoints extends ApiUrls {

    /**
     * The redirect_uri that the login requests carry: where the server's sign-in pages send the
     * player back, the server's address followed by the game's Twitter redirect tag, which the
     * web dialog watches for. WelvarenSDK.init sets it with the server address.
     */
    public static String REDIRECT_URI = "";
}
