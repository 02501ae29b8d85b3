package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for Facebook sign-in (the service can't be had here). It signs nobody in until the
 * example or a test hands it an account with {@link #signInAs}; logIn then starts the sign-in page
 * for a result as the real SDK does, and the page's answer, forwarded by the game's
 * onActivityResult through the CallbackManager, signs that account in (or cancels, with none).
 */
public class LoginManager {

    /** The request code of the sign-in page, as the real SDK's. */
    public static final int REQUEST_CODE = 64206;

    static final String EXTRA_TOKEN = "access_token";

    private static final LoginManager instance = new LoginManager();
    private static String account;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Stand-in only: the account token that the next sign-in answers with; null signs nobody in. */
    public static void signInAs(String token) {
        account = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent page = new Intent().setClassName(activity, "com.facebook.FacebookActivity");
        if (account != null) {
            page.putExtra(EXTRA_TOKEN, account);
        }
        activity.startActivityForResult(page, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** The CallbackManager: reads the sign-in page's answer and tells the callback. */
    public static class ResultDispatcher implements CallbackManager {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<LoginResult> callback = instance.callback;
            if (requestCode != REQUEST_CODE || callback == null) {
                return false;
            }
            String token = data == null || resultCode != Activity.RESULT_OK ? null : data.getStringExtra(EXTRA_TOKEN);
            if (token == null) {
                callback.onCancel();
            } else {
                AccessToken.setCurrentAccessToken(new AccessToken(token));
                callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
            }
            return true;
        }
    }
}
