/*
 * Runs one SDK feature chosen by the intent and reports the outcome as text lines. onCreate first
 * starts WelvarenSDK with the server address from the intent, which also fills the ApiUrls.baseUrl
 * that later jobs build their page addresses from, and then switches on the job name. Results come
 * back through answer's listeners, loginListener and a few inline callbacks, and all of them go
 * through print into the shared printed list. The "pay" job chains two steps: the payAfterLogin
 * flag makes the login listener open the pay panel once login succeeds.
 */
package com.welvaren.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.ironsource.mediationsdk.IronSource;
import com.welvaren.net.DialogError;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjPurchaseCallBackListener;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.advertising.WelvarenAdManager;
import com.welvaren.sdk.base.handler.ImagePickHandler;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.ShareAndLike;
import com.welvaren.sdk.base.social.third.tw.TwitterShare;
import com.welvaren.sdk.base.social.third.tw.TwitterSocial;
import com.welvaren.sdk.base.social.ui.FBVKShareDialog;
import com.welvaren.sdk.base.translate.Translator;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.sdk.pay.PayDialog;
import com.welvaren.sdk.pay.google.GooglePayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part: starts the SDK with the server address it is given, runs the job named in its
 * intent, and prints what comes back to its listeners.
 */
public class GameActivity extends Activity {

    /**
     * Extra names that ExampleHost.play fills and onCreate reads back.
     */
    public static final String EXTRA_JOB = "job";
    public static final String EXTRA_SERVER = "server";

    /** Every line printed, for the tests to read. */
    public static final List<String> printed = new ArrayList<>();

    /** Set by the "pay" job: the pay panel opens once the player is logged in. */
    private boolean payAfterLogin;

    /**
     * Writes to standard output for a person watching and to printed for waitFor; printed gets the
     * same text without the "[game] " prefix.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
        printed.add(line);
    }

    /** Facebook's answers come back to the game's onActivityResult, which hands them on here. */
    final CallbackManager facebook = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads ApiUrls.baseUrl, since init is what sets it; the next
        // line prints the value it left.
        WelvarenSDK.getInstance().init(this, "10001", "example-client-key", "4", getIntent().getStringExtra(EXTRA_SERVER));
        print("SDK " + WelvarenSDK.SDK_VERSION + " ready, server " + ApiUrls.baseUrl);
        String job = getIntent().getStringExtra(EXTRA_JOB);
        // A missing job is treated as "ready", which only starts the SDK.
        switch (job == null ? "ready" : job) {
            case "ready":
                break;
            case "login":
            case "guest": // on a device with no saved account, login signs in as a new guest
                LoginManager.getInstance().login(this, loginListener);
                break;
            case "register":
                LoginManager.getInstance().startRegister(this, loginListener);
                break;
            case "switch":
                LoginManager.getInstance().startCheckLogin(this, loginListener);
                break;
            case "bind": // a guest binds its account to an SDK account or a sign-in
                LoginManager.getInstance().bindUser(this, loginListener);
                break;
            case "unbind": // the game drops the sign-in link of the current account
                // Reads the current user's oauthToken, so it needs a user logged in by an earlier
                // job, as in "guest,unbind".
                LoginManager.getInstance().unbindAccount(LoginManager.getInstance().getCurrentUser().oauthToken);
                print("unbind sent");
                break;
            case "logout": // the exit dialog; its exit button logs the player out
                LoginManager.getInstance().logout(this, () -> print("logout"));
                break;
            case "pay": // logs in (a new device: as a guest), then opens the pay panel
                // Set before login starts, so onComplete sees it even if login finishes before
                // this call returns.
                payAfterLogin = true;
                LoginManager.getInstance().login(this, loginListener);
                break;
            case "pick_image":
                ImagePickHandler.pickImage(this, uri -> print("picked " + uri));
                break;
            case "share": // after login: the share and like dialog, on its share or like tab
            case "like":
                FBShareDoc post = new FBShareDoc();
                post.link = ApiUrls.baseUrl + "pages/game";
                // One dialog serves both jobs; only the opening tab differs, and it is picked by
                // comparing the job name.
                ShareAndLike.showShareAndLikeDialog(this, post, new FBLikeDoc("1234567890", ApiUrls.baseUrl + "pages/fb_like"),
                        facebook, "share".equals(job) ? FBVKShareDialog.TAB_HOST_SHARE_TAB : FBVKShareDialog.TAB_HOST_LIKE_TAB,
                        "role-1", "server-1", answer("share"));
                break;
            case "translate": // after login: into the device's language
                // The result arrives later through answer("translate"), as a line starting
                // "translate 0" on success or "translate 1" on failure.
                Translator.getInstance().translate(this, "你好，世界", answer("translate"));
                break;
            case "twitter":
                TwitterShare.shareToTwitter(this, new WelvarenSocialCallback() {
                    @Override
                    public void onSuccess() {
                        print("twitter shared");
                    }

                    @Override
                    public void onFail(String result) {
                        print("twitter share failed: " + result);
                    }
                });
                break;
            case "follow":
                TwitterShare.followToTwitter(this, ApiUrls.baseUrl + "pages/follow");
                break;
            case "customer":
                TwitterSocial.showCustomerView(this, ApiUrls.baseUrl + "pages/customer");
                break;
            case "ad": // after login, which starts the ad service
                IronSource.makeVideoAvailable("coins", 50); // the ad service has a video for this game
                WelvarenAdManager ads = WelvarenAdManager.getInstance();
                print("video available: " + ads.isRewardedVideoAvailable());
                // A reward, if any, comes back in params as rewardAmount and rewardName, which
                // answer prints.
                ads.showRewardedVideoAd("DefaultRewardedVideo", "shop", answer("ad"));
                break;
            case "events":
                // A role logs in, reaches level 10, and its online time is counted from now on.
                EventLogManager.getInstance().logRoleLogin(this, "r1", "Hero");
                EventLogManager.getInstance().logRoleLevelUp(this, "10");
                EventLogManager.getInstance().startOnlineTimer(this);
                print("events sent, AppsFlyer id " + EventLogManager.getInstance().getAppsFlyerId(this));
                break;
            default:
                // An unknown name only prints this line; the SDK has still been started.
                print("unknown job: " + job);
        }
    }

    /**
     * The SDK asks the game to forward its activity results (Google and Facebook sign-in, the Play
     * purchase, the Gash payment page); the game's own Facebook callback manager gets them too
     * (share).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super first, then the SDK, then the game's Facebook callback manager; every result
        // reaches both, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        WelvarenSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        facebook.onActivityResult(requestCode, resultCode, data);
    }

    /** Prints a callback's code and message, and the values it hands back. */
    static SsjjHaiWaiListener answer(String job) {
        // Example: a call with code 0, msg "ok" and params holding rewardAmount 50 and rewardName
        // "coins" prints "ad 0 ok rewardAmount=50 rewardName=coins"; with null params it prints
        // only "ad 0 ok".
        return (code, msg, params) -> {
            StringBuilder line = new StringBuilder(job + " " + code + " " + msg);
            // Only these four keys are printed, in this order; any other values in params are left
            // out.
            for (String key : new String[]{"rewardAmount", "rewardName", "type_shared", "msg"}) {
                Object value = params == null ? null : params.getObj(key);
                if (value != null) {
                    line.append(' ').append(key).append('=').append(value);
                }
            }
            print(line.toString());
        };
    }

    /** Prints how a login, register or account switch ended. */
    final WelvarenDialogListener loginListener = new WelvarenDialogListener() {
        @Override
        public void onComplete(Bundle values) {
            // Missing bundle entries print as "null", because getString returns null for them.
            print("login ok: suid=" + values.getString("suid") + " username=" + values.getString("username")
                    + " suidSignStr=" + values.getString("suidSignStr")
                    + " signStr=" + values.getString("signStr") + " common=" + values.getString("common"));
            // Only the "pay" job sets the flag, so every other login job stops here.
            if (payAfterLogin) {
                openPayPanel();
            }
        }

        @Override
        public void onCancel() {
            print("login cancelled");
        }

        @Override
        public void onError(DialogError error) {
            print("login error " + error.getErrorCode() + ": " + error.getMessage());
        }

        @Override
        public void onWelvarenException(WelvarenException e) {
            print("login failed: " + e.getMessage());
        }
    };

    /**
     * Sets Google Play billing up (which also reports the orders left unreported), then opens the
     * pay panel for one product of the game.
     */
    private void openPayPanel() {
        WelvarenTradeInfo trade = new WelvarenTradeInfo();
        trade.sku = "gem_120";
        // The current time in milliseconds makes a new order name on every run.
        trade.callbackInfo = "order-" + System.currentTimeMillis();
        trade.roleLevel = "12";
        trade.GWPublicKey = "example-play-licence-key";
        // Both billing calls get the same key that the trade carries, and both run before the
        // dialog opens.
        GooglePayManager.getInstance().setupPayImpl(this, trade.GWPublicKey);
        GooglePayManager.getInstance().startSetup(this, trade.GWPublicKey);
        // SsjjPurchaseCallBackListener declares no methods, so an empty anonymous class is enough.
        PayDialog dialog = new PayDialog(this, trade, new SsjjPurchaseCallBackListener() {
        });
        // Set before show so that closing the panel is printed too.
        dialog.setOnDismissListener(d -> print("pay panel closed"));
        dialog.show(trade);
        // Runs only after a successful login, so there is a current user to read.
        print("pay panel open for " + LoginManager.getInstance().getCurrentUser().suid);
    }
}
