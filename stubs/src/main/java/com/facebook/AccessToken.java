package com.facebook;

/**
 * Stand-in for the Facebook SDK's access token (the real SDK can't be had here): the token of the
 * account that the sign-in stand-in last signed in, until logOut.
 */
public class AccessToken {

    /**
     * Held in memory only; the real SDK persists it.
     */
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
