package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client: the intent of the account picker, and sign-out.
 */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** The account picker answers with the account handed to GoogleSignIn.signInAs, if any. */
    public Intent getSignInIntent() {
        Intent picker = new Intent().setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        if (GoogleSignIn.account != null) {
            picker.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, GoogleSignIn.account);
        }
        return picker;
    }

    /**
     * Does nothing, while the real client clears the signed-in account.
     */
    public void signOut() {
    }
}
