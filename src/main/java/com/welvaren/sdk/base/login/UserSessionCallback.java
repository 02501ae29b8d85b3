/*
 * A callback with one event for a pending guest account and one per sign-in provider, each
 * carrying that provider's tokens.
 */
package com.welvaren.sdk.base.login;

/**
 * Events of a guest session that may still be bound to a sign-in account.
 */
interface UserSessionCallback {
    void onPendingTempAccount();

    void onFbLogin(String token);

    void onGoogleLogin(String token);

    void onTwitterLogin(String oauthToken, String verifier);
}
