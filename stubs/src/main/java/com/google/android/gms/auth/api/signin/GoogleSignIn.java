package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In (Google Play services can't be had here). It signs nobody in until
 * the example or a test hands it an account with {@link #signInAs}; the account picker, started
 * for a result from the client's sign-in intent, then answers with that account, and the game's
 * onActivityResult reads it with getSignedInAccountFromIntent as with the real service.
 */
public final class GoogleSignIn {

    static final String EXTRA_ID_TOKEN = "id_token";
    static String account;

    /** Stand-in only: the id token that the account picker answers with; null signs nobody in. */
    public static void signInAs(String idToken) {
        account = idToken;
    }

    /**
     * The options are ignored, so an id token comes back whether or not requestIdToken was set.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The picked account, or a failed task when none was picked (the player cancelled). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        return new Task<>(idToken != null, idToken == null ? null : new GoogleSignInAccount(idToken));
    }
}
