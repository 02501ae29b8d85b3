package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager: the game forwards onActivityResult to it, and
 * it hands the sign-in result to the registered callback.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Dispatches only sign-in and share results.
            return new com.facebook.login.LoginManager.ResultDispatcher();
        }
    }
}
