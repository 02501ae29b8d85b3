/*
 * Holds the SDK's game-wide settings in static fields, plus a single instance that starts Google
 * and Facebook sign-in and routes their results. init must run first: it fills the client id, key,
 * region and server address that other classes read statically, then starts the helpers in the
 * order their dependencies need. The sign-in methods start a provider's activity, and the game
 * passes every onActivityResult to this instance. It offers each result to the Google Play and
 * Gash pay handlers, then to Google or Facebook, whose results go on to LoginManager with the
 * action code that started them.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.third.tw.TwitterLogin;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.sdk.pay.gash.GashPay;
import com.welvaren.sdk.pay.google.GooglePayManager;
import com.welvaren.util.Ut;
import com.welvaren.util.common.file.mediastore.MediaStoreHelper;

import java.util.Arrays;
import java.util.Locale;

/**
 * The SDK's start and its game-wide settings. The game calls init once, from its first Activity,
 * with its client id and key, its region and the address of the game's server; then it calls the
 * SDK's public entry points (LoginManager.getInstance().login(...), the pay dialog, ...).
 */
public class WelvarenSDK {

    public static final String SDK_VERSION = "1.0";

    /** The step-log tag of the login flow. */
    public static final String TAG_LOGIN = "login";

    /**
     * These stay empty until init sets them, so code that reads them earlier sees empty strings.
     */
    public static String mClientId = "";
    public static String mClientKey = "";
    public static String mRegion = "";

    /** Set when the player logs in as a guest. */
    public static boolean TempLogin = false;

    /**
     * Eagerly created single instance; it keeps the Facebook callback state from one sign-in to
     * the next.
     */
    private static final WelvarenSDK instance = new WelvarenSDK();

    public static WelvarenSDK getInstance() {
        return instance;
    }

    /**
     * The language that the SDK's texts are shown in (StringRes looks its texts up under it).
     */
    public String getCurrentLanguage() {
        // Read from the default Locale on each call, so it always matches the language StringRes
        // looks up.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Sets the client id, key, region and server address that the other classes read, and starts
     * the helpers that they expect to be running.
     *
     * @param serverUrl the game's server, for instance "https://host/"; a missing "/" is added
     */
    public void init(Context context, String clientId, String clientKey, String region, String serverUrl) {
        mClientId = clientId;
        mClientKey = clientKey;
        mRegion = region;
        ApiUrls.baseUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        // Must follow the base URL line, because the Twitter redirect is that address plus the
        // tag.
        Endpoints.REDIRECT_URI = ApiUrls.baseUrl + TwitterLogin.getTwitterRedirectTag();
        // The debug marker file is read through MediaStore under scoped storage, so MediaStore first.
        MediaStoreHelper.init(context);
        Ut.init(context);
        // The server location that the player chose, which the region checks read without a context.
        WelvarenLanguage.getSpLocation(context);
        // The event logs, with the handler ("9") that reads the create_role mark LoginManager
        // writes; it reads its settings from the manifest and needs the game's Activity. Before
        // DeviceInfo, whose id lookup falls back on the AppsFlyer id.
        EventLogManager.getInstance().initLog(context, "9");
        // LoginManager reads the device info without a context, so it starts here; its game id is the
        // client id.
        DeviceInfo.getInstance(context).gameId = clientId;
    }

    /** The action that the Facebook sign-in under way was started for (LoginManager's request code). */
    private int facebookAction;
    /**
     * Created on the first Facebook sign-in and then reused, so the callback is registered with
     * the Facebook login manager only once. onActivityResult forwards results to it only after
     * that.
     */
    private CallbackManager facebookCallbackManager;

    /**
     * Starts Google sign-in for a result under LoginManager.googleRequestCode (15 logs in, 7 binds);
     * the game forwards the result to onActivityResult.
     */
    public void googleSignInAccount(Activity activity) {
        // Starts from the default options and adds an ID-token request only when the game's
        // resources carry the web client id. Without that request, the account's getIdToken later
        // returns null.
        GoogleSignInOptions.Builder options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The server's OAuth client id comes with the game's Google services resources, when it has them.
        int clientId = Ut.getResourceIdentifier(activity, "default_web_client_id", "string");
        // A zero id is treated as absent, and the id token request is skipped.
        if (clientId != 0) {
            options.requestIdToken(activity.getString(clientId));
        }
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options.build()).getSignInIntent(),
                LoginManager.googleRequestCode);
    }

    public void googleSignOut(Activity activity) {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    /**
     * Starts Facebook sign-in; requestCode is the action that LoginManager.loginWithFacebook gets
     * (13 logs in, 7 binds). The game forwards the result to onActivityResult.
     */
    public void facebookSignIn(Activity activity, int requestCode) {
        // Stored on every call, and the single registered callback reads it when the result
        // arrives. The latest request's action is therefore the one LoginManager gets; for
        // example, a call with 7 after one with 13 binds.
        facebookAction = requestCode;
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
            com.facebook.login.LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    // Only the access token string is passed on; the stored action decides between
                    // login and bind.
                    LoginManager.getInstance().loginWithFacebook(facebookAction, result.getAccessToken().getToken());
                }

                @Override
                public void onCancel() {
                    Ut.sdk_i("facebook sign-in cancelled", TAG_LOGIN);
                }

                @Override
                public void onError(FacebookException error) {
                    Ut.sdk_e("facebook sign-in failed: " + error.getMessage(), TAG_LOGIN);
                }
            });
        }
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    public void facebookLogout() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * The game forwards its onActivityResult here: a Google or Facebook sign-in result logs in
     * (or binds) through LoginManager; the Google Play purchase (request 10001) and the Gash payment
     * page hand theirs to the pay parts.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both pay handlers first, whatever its request code, so each of them
        // also receives codes that are not its own.
        GooglePayManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        GashPay.getInstance().onActivityResult(requestCode, resultCode, data);
        // The != 0 test keeps a zero request code from being taken for a Google sign-in while
        // googleRequestCode is 0.
        if (requestCode != 0 && requestCode == LoginManager.googleRequestCode) {
            Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Any unsuccessful task, cancelled or failed, is logged as cancelled, and nothing
            // reaches LoginManager.
            if (signIn.isSuccessful()) {
                // The request code doubles as the action, so LoginManager sees the
                // googleRequestCode value that the sign-in started with.
                LoginManager.getInstance().loginWithGoogle(requestCode, signIn.getResult().getIdToken());
            } else {
                Ut.sdk_i("google sign-in cancelled", TAG_LOGIN);
            }
        } else if (facebookCallbackManager != null) {
            // Results that are not Google's reach Facebook only after facebookSignIn has created
            // the manager; before that they stop here.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Writes the logged-in user to the assistant log channel.
     */
    public void updateUserInfoToAssistant() {
        User user = LoginManager.getInstance().getCurrentUser();
        // Nothing is written when no user is logged in.
        if (user != null) {
            Ut.assistant_i("suid=" + user.suid + ", userName=" + user.userName, "updateUserInfoToAssistant");
        }
    }

    /**
     * Logs the game's screen that the login dialog opens over.
     */
    public void activityBeforeLoginUILog(Context context) {
        // The class name of the passed context is logged, for example the game's Activity.
        Ut.sdk_i("before login UI: " + context.getClass().getName(), TAG_LOGIN);
    }
}
