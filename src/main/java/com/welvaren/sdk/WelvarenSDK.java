package com.welvaren.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenLanguage;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.pay.gash.GashPay;
import com.welvaren.sdk.pay.google.GooglePayManager;
import com.welvaren.util.Ut;
import com.welvaren.util.common.file.mediastore.MediaStoreHelper;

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

    public static String mClientId = "";
    public static String mClientKey = "";
    public static String mRegion = "";

    /** Set when the player logs in as a guest. */
    public static boolean TempLogin = false;

    private static final WelvarenSDK instance = new WelvarenSDK();

    public static WelvarenSDK getInstance() {
        return instance;
    }

    /**
     * The language that the SDK's texts are shown in (StringRes looks its texts up under it).
     */
    public String getCurrentLanguage() {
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
        // The debug marker file is read through MediaStore under scoped storage, so MediaStore first.
        MediaStoreHelper.init(context);
        Ut.init(context);
        // The server location that the player chose, which the region checks read without a context.
        WelvarenLanguage.getSpLocation(context);
        // Interim (issue 10): LoginManager's constructor reads DeviceInfo without a context.
        DeviceInfo.getInstance(context);
    }

    /**
     * The game forwards its Activity's results here: the Google Play purchase (request 10001) and
     * the Gash payment page hand theirs to the pay parts.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GooglePayManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        GashPay.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /** Interim (issue 10): the Google sign-in that LoginManager starts; the real one is issue 11's. */
    public void googleSignInAccount(Activity activity) {
    }

    /** Interim (issue 10). */
    public void googleSignOut(Activity activity) {
    }

    /** Interim (issue 10): the Facebook sign-in that LoginManager starts with a request code. */
    public void facebookSignIn(Activity activity, int requestCode) {
    }

    /** Interim (issue 10). */
    public void facebookLogout() {
    }

    /** Interim (issue 10): called after each login. */
    public void updateUserInfoToAssistant() {
    }

    /** Interim (issue 10): called before the login dialog opens. */
    public void activityBeforeLoginUILog(Context context) {
    }
}
