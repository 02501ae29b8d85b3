package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's options (Google Play services can't be had here): only whether an
 * id token is asked for, and for which server client id.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
