/*
 * Called with no arguments, so the listener learns only that the player left.
 */
package com.welvaren.net;

/**
 * Told when the player leaves through the SDK's logout or exit screen.
 */
public interface WelvarenLogoutListener {

    void onLogout();
}
