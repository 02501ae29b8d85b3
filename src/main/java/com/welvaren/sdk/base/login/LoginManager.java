/*
 * Runs the SDK's account login in a singleton that builds a dialog of stacked, slide-animated
 * pages and picks a start path from stored accounts: token auto login, third-party sign-in, a new
 * guest account or the login page. Login, register and third-party token requests answer through
 * SsjjRequestCallBacks; validated logins pass a limit check before onUserLoggedIn saves the user
 * and hands a result Bundle to the caller's listener. The public entry points reset state and call
 * initLogin, which must run before any page method because it creates the dialog, layouts and user
 * store. Helper listeners receive this instance and share its fields.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.facebook.AccessToken;
import com.welvaren.net.DebugUtil;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenLogoutListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.Endpoints;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.StepLogger;
import com.welvaren.sdk.SdkUtil;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.base.advertising.WelvarenAdManager;
import com.welvaren.sdk.base.db.AccountDataHelper;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.db.GameDataDao;
import com.welvaren.sdk.base.db.GameDataRecord;
import com.welvaren.sdk.base.db.OverSeasAccountDataHelper;
import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.chRegion.RegionSelectDialog;
import com.welvaren.sdk.base.login.chRegion.RegionSelectListener;
import com.welvaren.sdk.base.login.limit.LimitChecker;
import com.welvaren.sdk.base.login.limit.LimitScene;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.login.binding.SubmitListener;
import com.welvaren.sdk.base.login.binding.LoginViewController;
import com.welvaren.sdk.base.login.exitui.ExitUi;
import com.welvaren.sdk.base.login.panel.AbstractLoginView;
import com.welvaren.sdk.base.login.panel.LoginViewCallback;
import com.welvaren.sdk.base.login.panel.LoginViewManager;
import com.welvaren.sdk.base.login.register.AccountPanel;
import com.welvaren.sdk.base.login.register.PanelListener;
import com.welvaren.sdk.base.login.recovery.PasswordRecoveryHost;
import com.welvaren.sdk.base.login.recovery.RecoveryListener;
import com.welvaren.sdk.base.push.PushConfig;
import com.welvaren.sdk.base.push.PushRegistrar;
import com.welvaren.sdk.base.social.third.tw.TwitterLogin;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.base.util.MessageUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.sdk.log.SdkLog;
import com.welvaren.sdk.pay.config.PayConfigManager;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.sdk.util.ui.DeviceType;
import com.welvaren.sdk.d.util.ToastUtils;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.HttpCache;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Single instance per process, reached through getInstance; most flow state sits in static fields
 * so the helper listener classes and later calls see the same values.
 */
public class LoginManager {

    /**
     * Chooses between two modes: true shows the full login, bind and register pages inside
     * loginDialog; false uses AutoLoginView and BindUserView, and hideOverlay then hides the
     * dialog after each request.
     */
    public static boolean showAllLoginType = true;
    static boolean tempLoginFlag = false;
    /**
     * Set by startLoginFlow only for the silent auto login started from the stored user array;
     * onLoginError skips its error alert while it is true.
     */
    static boolean autoLoginInProgress = false;

    /**
     * Kept up to date by loginDialogListener as AutoLoginView reports being shown or dismissed.
     */
    static boolean dialogShowing = false;

    /**
     * Set to a fixed code just before each Google or Facebook sign-in is launched;
     * facebookRequestCode is also handed to the sign-in call itself.
     */
    public static int googleRequestCode = 0;
    public static int facebookRequestCode = 0;
    public static int pendingLoginType = 0;
    /**
     * Holds the action passed to startAppleLogin, so it is still known when the web sign-in
     * returns.
     */
    static int loginPlatform = 0;

    private static String configVersionKey = "config_version";
    static String configGlobalKey = "config_global";
    static String configMailInfoKey = "config_mailinfo";


    /**
     * Number of the page last shown: 1 login, 8 register or SMS panel, 9 password recovery, 10
     * email reset notice, 12 region select, or the mode given to showLoginPage.
     */
    public static int loginPage = 0;
    /**
     * Failed logins (code -1) since the app started, kept by RegionCache too.
     */
    static int failCount = 0;
    /**
     * Set by GetGameConfigTask from the game's settings.
     */
    static boolean fbEnabled = false;
    /**
     * Not read or written by any method in this class.
     */
    static boolean praiseGuide = false;


    /**
     * Reset to 0 each time the single instance is built.
     */
    static int loginState = 0;

    // tag for log
    static final String TAG = LoginManager.class.getSimpleName();


    static boolean pageShown = false;


    private static LoginManager instance = null;
    /**
     * Created by initDialog and set back to null by dismissDialog, so every method that uses it
     * first checks for null; login and startCheckLogin treat a non-null dialog as a flow still in
     * progress when applying their two-second guard.
     */
    static Dialog loginDialog = null;
    static Context context = null;
    public static DeviceInfo sdkInfo = null;

    /**
     * Set by onUserLoggedIn and cleared by clearCurrentUser; getCurrentUser returns an empty User
     * in its place while it is null.
     */
    static User currentUser = null; // current user account

    /**
     * Holds the main and sub slots plus the stored user list; built by initLogin, or lazily by
     * getUserList when only a context is known.
     */
    static UserStore userStore = null;
    /**
     * Cache filled once by getUserList and dropped by resetState.
     */
    static ArrayList userList = null;

    /**
     * Put into the password recovery page's input, with the cursor placed at its end.
     */
    public static String savedAccount = "";
    static String invalidTokenKey = "invalid_token";

    /**
     * Preference file that holds both the login call count and the logged-in-before flag.
     */
    private static String userStatPrefName = "user_stat";
    protected static String loginCountKey = "login_count";
    protected static String loginEverKey = "login_ever";
    protected static String fbStatePrefName = "fb_state";
    protected static String fbTokenKey = "fb_tk";

    /**
     * game config loading task
     */
    GetGameConfigTask gameConfigTask;

    /**
     * Reads device info for the static context, which is whatever initLogin last stored and may
     * still be null on the first getInstance call.
     */
    private LoginManager() {
        clientInfo = DeviceInfo.getInstance(context);
        loginState = 0;
    }

    /**
     * handleExitAction acts only on the Facebook and Google codes; ACTION_CANCEL falls through and
     * does nothing there.
     */
    private final int ACTION_CANCEL = 2002;
    private final int ACTION_FACEBOOK = 2003;
    private final int ACTION_GOOGLE = 2004;

    // 1: login, 2: switch account, 3: register or bind
    int loginType = 0;
    /**
     * Fallback text for failed logins with no server message; initLogin replaces it with the
     * localized string from StringRes.
     */
    String loginErrorMessage = "登入失敗，請重新登入";
    /**
     * Cleared by startLoginFlow when the main slot holds a user.
     */
    User lastUser = null;
    /**
     * Set by initLogin; on tablets the login page uses login type 1004 instead of 1, display names
     * may be 20 instead of 14 characters, and showLoginPage rebuilds the bind page on every call.
     */
    private boolean isTablet = false;

    /**
     * Fixed-size box centered on the screen that holds contentContainer and, above it,
     * overlayFrame.
     */
    FrameLayout contentFrame = null;
    /**
     * Root of the dialog's content; it swallows touches while a page animation runs and, on a
     * plain click, closes the keyboard and user list.
     */
    private ViewGroup outerLayout = null;
    /**
     * Layer drawn over the pages that holds the loading and progress views; hidden until
     * showLoadingMessage.
     */
    private FrameLayout overlayFrame = null;
    /**
     * Parent of the page views; switchPage and popPage add and remove pages here.
     */
    FrameLayout contentContainer = null;

    /**
     * Top of the page chain; each page reaches the one below through getPrevious, which popPage
     * follows when going back.
     */
    BaseLoginComponent currentPage = null;
    LoginViewManager loginView = null;
    private LoginViewManager registerView = null;
    private PasswordRecoveryHost passwordPageView = null;
    private PasswordRecoveryHost emailResetView = null;
    private LoginViewController bindView = null;
    private ExitUi exitView = null;
    GuestLoginPanel simpleView = null;
    private TempUserView tempUserView = null;
    private AutoLoginView autoLoginView = null;
    private BindUserView bindUserView = null;
    private LoginViewManager tmpView = null;
    LoginViewManager phoneRegView = null;
    AccountPanel smsView = null;
    LoadingView loadingView = null;
    ProgressView progressView = null;
    /**
     * Receives onComplete with the login result Bundle; resetState clears it, so each entry point
     * assigns it after resetting.
     */
    volatile WelvarenDialogListener loginListener = null;
    /**
     * Set by onUserLoggedIn so that a later cancel delivers the already-built result and closes
     * the dialog.
     */
    volatile CancelListener pendingCallback = null;
    int panelAction = 9;
    /**
     * The last account request sent, which a captcha answer sends again.
     */
    LoginTag currentTag = null;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread even when posted from
     * elsewhere.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from a page switch until FocusInputTask has moved the focus to the new page's input.
     */
    boolean focusPending = false;
    private RegionSelectDialog regionView = null;
    /**
     * Set by startLogin(Context, listener) and compared in login to drop calls made within two
     * seconds of the last start.
     */
    private long loginStartTime = 0; // used to ignore repeated login calls
    /**
     * Set by startAccountSwitch and compared in startCheckLogin the same way.
     */
    private long switchStartTime = 0; // used to ignore repeated switch calls

    private GradientDrawable topLineBackground;
    private TopLineView topLine = null;
    boolean isPendingAccount = false;
    /**
     * While true, switchPage ignores requests, popPage does not move and outerLayout intercepts
     * every touch; cleared at the end of an animation, on an unanimated switch and when the dialog
     * is dismissed.
     */
    boolean isAnimating = false; // whether page switching animation is
    // currently running?
    long lastClickTime = 0;

    DeviceInfo clientInfo;
    /**
     * True once getUserList has read userStore; reset by resetState and clearCurrentUser so the
     * next call reads the store again.
     */
    boolean userListLoaded = false;

    /**
     * listener for dialog back key
     */
    private DialogInterface.OnKeyListener keyListener = new LoginBackKeyListener(this);

    /**
     * listener for the back buttons of the recovery pages
     */
    private View.OnClickListener clickListener = new RecoveryBackClickListener(this);

    /**
     * Removes every page view without touching currentPage or the page chain.
     */
    private void clearContentViews() {
        if (contentContainer != null)
            contentContainer.removeAllViews();
    }

    /**
     * Returns whether a page below existed, or true while an animation is running; the pop is
     * animated.
     */
    final boolean goBack() {
        return popPage(true);
    }

    /**
     * temporary user session manager, used to manage temporay login session
     */
    TempUserManager tempUserManager = null;

    /**
     * listener for login and register pages
     */
    private LoginViewCallback loginViewListener = new LoginViewListener(this);

    /**
     * listener for register view.
     */
    private PanelListener registerListener = new AccountPanelListener(this);

    /**
     * listener for the login dialog used when not all login types are shown
     */
    private LoginDialogCallback loginDialogListener = new LoginDialogCallback() {

        @Override
        public void onDialogShown() {
            dialogShowing = true;
        }

        @Override
        public void onDialogDismiss() {
            dialogShowing = false;
        }

        @Override
        public boolean isDialogShowing() {
            return dialogShowing;
        }
    };

    /**
     * listener for bind account dialog
     */
    private BindPromptListener bindListener = new BindPromptClickListener(this);

    /**
     * listener for the bind account page
     */
    private SubmitListener bindViewListener = new LoginSubmitListener(this);

    /**
     * listener for the password recovery pages
     */
    private RecoveryListener passwordListener = new RecoveryPanelListener(this);

    /**
     * Runs the sign-in chosen on the exit UI; context must be an Activity, since it is cast for
     * both SDK calls.
     */
    void handleExitAction(int action) {
        if (action == ACTION_FACEBOOK) {
            facebookSignIn(null);
        } else if (action == ACTION_GOOGLE) {
            // Google sign-in is preceded by a sign-out so that sign-in starts from a signed-out
            // state.
            googleRequestCode = 15;
            WelvarenSDK.getInstance().googleSignOut((Activity) context);
            WelvarenSDK.getInstance().googleSignInAccount((Activity) context);
        }

    }

    /**
     * launch FB login page, pass request code to activity via config field
     */
    void facebookSignIn(AbstractLoginView view) {
        // The view argument is not used; only the request code and the Activity context are passed
        // on.
        facebookRequestCode = 13;
        WelvarenSDK.getInstance()
                .facebookSignIn(
                        (Activity) context,
                        facebookRequestCode);
    }

    /**
     * Shows the stored account's type and name during a visible auto login, replacing every page
     * without going through switchPage, so currentPage and the page chain are left as they were.
     */
    private void showUserMessage(String prompt, String name) {
        if (tempUserView == null) {
            tempUserView = new TempUserView(context);
            // The empty handler makes the message view consume clicks, so they do not fall through
            // to outerLayout and its restoreAccountField call.
            tempUserView.view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // consume clicks on the message view
                }
            });
        }
        tempUserView.bind(prompt, name);
        contentContainer.removeAllViews();
        contentContainer.addView(tempUserView.getView());
        isPendingAccount = false;
    }

    private boolean isAutoLogging = false;

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static LoginManager getInstance() {
        if (instance == null)
            instance = new LoginManager();

        return instance;
    }

    /**
     * store the logged in user and complete the login process
     *
     * @param loginType login type from server, used to update pref record
     * @param user      user account structure
     */
    void onUserLoggedIn(int loginType, User user) {
        // A switch (type 2) puts the user in the main slot and clears the sub slot; any other type
        // does the reverse, and both save the user; startLoginFlow reads the main slot first and
        // the sub slot only when the main one is empty.
        if (loginType == 2) {
            userStore.setSlot(null, UserStore.SLOT_SUB);
            userStore.setSlot(user, UserStore.SLOT_MAIN);
            userStore.saveUser(user);
        } else {
            userStore.setSlot(null, UserStore.SLOT_MAIN);
            userStore.setSlot(user, UserStore.SLOT_SUB);
            userStore.saveUser(user);
        }

        currentUser = user;
        // Types 7 and 8 also record the user name in AccountHistory.
        if (loginType == 7 || loginType == 8) {
            new AccountHistory(context).record(user.userName);
        }

        // A temporary account that is new to this game is flagged as a new temporary user here,
        // before buildResultBundle copies the flag into isNewTempUser.
        if ("TMP".equals(user.accountType)
                && "1".equals(user.newGameUser))
            user.newTempUser = "1";

        // "0" logs a login event; any other value, null included, logs a registration and sets the
        // create_role preference for this suid.
        if ("0".equals(user.newGameUser)) {
            // login
            EventLogManager.getInstance().logLogin(context);
        } else {
            // register
            EventLogManager.getInstance().logRegister(context);
            PrefsWriter.putBoolean(context, "create_role",
                    user.suid, true);
        }

        // The Bundle is built before the game record below is saved, so server_last_login carries
        // the previous login's stamp for this suid and client, or "0" on the first login.
        final Bundle result = buildResultBundle(user);
        // This login goes into the user-game record, which the next login reports as
        // server_last_login.
        GameDataRecord gameRecord = new GameDataRecord();
        gameRecord.deviceTag = user.suid;
        gameRecord.userTag = user.userName;
        gameRecord.gameTag = WelvarenSDK.mClientId;
        // Stored as whole seconds since the epoch, as a string.
        gameRecord.stamp = String.valueOf(System.currentTimeMillis() / 1000);
        GameDataDao.saveRecord(GameDataDao.getDatabase(), gameRecord);

        // Completion runs in full mode, or in simplified mode for names containing "@tmp" or
        // "@facebook"; any other simplified-mode login removes the account binding and hides the
        // overlay, and the listener is not called.
        if (showAllLoginType
                || user == null
                || (user.userName.contains("@tmp") || user.userName.contains("@facebook"))) {
            // Adds the URL-encoded device and account query string built by buildLoginParams.
            result.putString("common",
                    buildLoginParams(currentUser, sdkInfo));
            // Kept for the bind page shown below: cancelling it still hands the result to the
            // listener, if one is set, and closes the dialog.
            pendingCallback = new CancelListener() {

                @Override
                public void onCancel() {
                    if (loginListener != null) {
                        loginListener.onComplete(result);
                    }
                    dismissDialog();
                }
            };

            // A temporary account on a device that has logged in before is sent to bind page mode
            // 2 instead of completing now; completion then goes through pendingCallback. A guest
            // login started without the dialog shows it here.
            if (wasLoggedInBefore(context) && user.isTemp()) {
                showDialog();
                showLoginPage(2);
            } else {
                // Marks the device as having logged in, so later temporary logins on it are sent
                // to the bind page.
                saveLoginEver(context, true);
                if (loginListener != null) {
                    if (result != null) {
                        loginListener.onComplete(result);
                    }
                }

                dismissDialog();
            }

            WelvarenSDK.getInstance().updateUserInfoToAssistant();

            // Push registration happens only for region "4" and only when push is enabled.
            if ("4".equals(WelvarenSDK.mRegion) && PushConfig.isEnabled()) {
                PushRegistrar.getInstance().register(context, user.suid);
            }

            saveLoginEver(context, true);

            // Each finished login also requests payment config, the exit UI config and ad setup;
            // the ad call casts context to Activity.
            PayConfigManager.getInstance().requestConfig(context);

            ExitUi.init(context);
            ExitUi.requestExitConfig();
            WelvarenAdManager.getInstance().init((Activity) context);

        } else {
            unbindAccount(user.oauthToken);
            hideOverlay();
        }

    }

    /**
     * check the login limits of a validated login response
     *
     * @param response raw login response from server
     */
    void validateLogin(final int loginType, JSONObject response, final Bundle advertisingBundle) {
        // With both arguments null the login page is shown and no limit check runs.
        if (response == null && advertisingBundle == null) {
            showLogin();
            return;
        }
        DebugUtil.debug("exampleSdkLog", "validate values:" + response.toString());
        // The limit check is keyed by the parsed user's suid; LimitCheckCallback receives the
        // login type and user to carry the login on after the check.
        final User user = User.fromJson(response);

        LimitChecker.queryLimit(context, user.suid, LimitScene.LOGIN, new LimitCheckCallback(this, loginType, user));
    }

    /**
     * Builds an Apple authorization URL from the client id in the app's manifest metadata and
     * opens it in a WebDialog; a missing client id shows a toast and stops. The redirect points at
     * the backend's Apple token endpoint, and IosLoginWelvarenDialogListenerImpl receives the
     * result.
     */
    void startAppleLogin(Context ctx, int action) {
        if (ctx != null) {
            loginPlatform = action;
            String apple_clientId = SdkUtil.getMetaData(ctx, "com.welvaren.ios.client.id");
            if (TextUtils.isEmpty(apple_clientId)) {
                ToastUtils.showToast(ctx, "IOS 登录失败，联系示例科技，配置IOS clientId");
                return;
            }
            String apple_redirectUri = Endpoints.baseUrl + "user/apple/login_with_token";
            WelvarenParameters params = new WelvarenParameters();
            params.add("client_id", apple_clientId);
            params.add("redirect_uri", apple_redirectUri);
            // Asks for both an authorization code and an identity token, returned in the URL
            // fragment, which loginWithApple later sends to the backend.
            params.add("response_type", "code id_token");
            params.add("response_mode", "fragment");
            params.add("state", "Example");

            String url = "https://appleid.apple.com/auth/authorize?" + SdkUtil.encodeUrl(params);
            Ut.base_i("AppleLogin", "IOS request Url:" + url);
            new WebDialog(context, url, new IosLoginWelvarenDialogListenerImpl(LoginManager.this)).show("iosLogin", "Apple Sign In");
        }
    }

    /**
     * 保存登陆统计, 首次登陆或者注册成功以后，需要记录该值
     *
     * @param ctx
     * @param loginEver
     */
    private void saveLoginEver(Context ctx, boolean loginEver) {
        ctx.getSharedPreferences(userStatPrefName, Activity.MODE_PRIVATE)
                .edit().putBoolean(loginEverKey, loginEver).apply();
    }

    /**
     * Always animates; popPage calls transitionViews directly when it may skip the animation.
     */
    private void switchView(View oldView, View newView, boolean shiftOut) {
        transitionViews(oldView, newView, shiftOut, true);
    }

    /**
     * With only one view that view is added if missing and made visible; with two, both are added
     * and slide horizontally by their own width over 250 ms. Forward (shiftOut false) the old page
     * goes from 0 to -1 and the new one from 1 to 0, entering from the right; backward the old
     * page goes from 0 to 1 and the new one from -1 to 0.
     */
    private void transitionViews(final View oldView, final View newView, boolean shiftOut,
                                 boolean animated) {
        // actual view switch process, use view animation
        if (oldView != null || newView != null) {
            if (newView != null && oldView == null) { // new view only, no old view
                if (!isChildShown(newView) && contentContainer != null) {
                    contentContainer.addView(newView);
                }
                newView.setVisibility(View.VISIBLE);
            } else if (newView == null && oldView != null) { // old view only
                if (!isChildShown(oldView) && contentContainer != null) {
                    contentContainer.addView(oldView);
                }
                oldView.setVisibility(View.VISIBLE);
            } else { // two views, switch animation
                // Set before any animation starts so that page requests and touches arriving
                // during the slide are ignored.
                isAnimating = true;
                int startX1 = 0, endX1 = -1;
                int startX2 = 1, endX2 = 0;

                if (shiftOut) { // old page leaves to the right
                    startX1 = 0;
                    endX1 = 1;
                    startX2 = -1;
                    endX2 = 0;
                }

                TranslateAnimation anim1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, startX1,
                        Animation.RELATIVE_TO_SELF, endX1,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);
                TranslateAnimation anim2 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, startX2,
                        Animation.RELATIVE_TO_SELF, endX2,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F);

                anim1.setDuration(250);
                anim1.setRepeatCount(0);
                anim1.setInterpolator(new LinearInterpolator());

                anim2.setDuration(250);
                anim2.setRepeatCount(0);
                anim2.setInterpolator(new LinearInterpolator());

                anim1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal runs on a later pass of the UI thread, after the animation
                        // callback has returned, and clears isAnimating only once the old page is
                        // gone.
                        newView.post(new Runnable() {
                            @Override
                            public void run() {
                                oldView.setVisibility(View.GONE);
                                if (contentContainer != null)
                                    contentContainer.removeView(oldView);
                                isAnimating = false;
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                });

                // Both pages must be children of the container for both slides to be visible at
                // the same time.
                if (!isChildShown(oldView))
                    contentContainer.addView(oldView);
                if (!isChildShown(newView))
                    contentContainer.addView(newView);

                oldView.clearAnimation();
                newView.clearAnimation();

                // Without animation isAnimating is cleared at once and the old page is only hidden
                // with GONE, staying a child of the container.
                if (animated) {
                    oldView.startAnimation(anim1);
                    newView.startAnimation(anim2);
                } else {
                    isAnimating = false;
                }

                oldView.setVisibility(animated ? View.VISIBLE : View.GONE);
                newView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks identity against the container's children; a child that is hidden with GONE still
     * counts as shown.
     */
    private boolean isChildShown(View view) {
        if (contentContainer != null) {
            for (int i = 0; i < contentContainer.getChildCount(); i++) {
                if (view == contentContainer.getChildAt(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs any view of the window; the token is taken from the given field.
     */
    void hideKeyboard(EditText edit) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * show auto login dialog, or start background auto login
     *
     * @param info             user running into auto login
     * @param showMessageFlag, show user message or loading message
     */

    void autoLogin(final User info, final boolean showMessageFlag) {

        if (showMessageFlag) {
            // Removes contentFrame's background before the name message is drawn; initLogin must
            // already have created contentFrame.
            clearBackground();

            String accountType = StringRes.get("Example帳號");
            String userType = info.isTemp() ? StringRes.get("遊客帳號") : accountType;

            showDialog();
            showUserMessage(userType, info.userName);
        } else {
            showLoadingMessage(StringRes.get("登入中..."));
        }
        // Marks the request as an auto login; startLogin clears the flag for password logins.
        isAutoLogging = true;
        String requestUrl = Endpoints.baseUrl + "service/user/auto_login";
        RequestParams request = new RequestParams();

        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("autoStr", info.autoStr);

        HttpUtils httpClient = new HttpUtils();
        // Cache expiry of 100 ms for this client; initLogin has already turned caching off for GET
        // and POST.
        httpClient.configCurrentHttpCacheExpiry(100L);
        httpClient.send(HttpMethod.POST, requestUrl, request,
                new SsjjRequestCallBacks(this) {

                    @Override
                    public void processResponseData(JSONObject response) {
                        // error_num 0 hands the response to validateLogin as type 1; any other
                        // value shows the server's msg, and a missing response shows the default
                        // error text.
                        if (response != null && response.optInt("error_num") == 0) {
                            validateLogin(1, response, null);
                        } else if (response != null) {
                            onLoginError(info, showMessageFlag, response.optString("msg"));
                        } else {
                            onLoginError(info, showMessageFlag, loginErrorMessage);
                        }
                    }

                    @Override
                    public void processFailureData(String message) {
                        onLoginError(info, showMessageFlag, loginErrorMessage);
                    }
                });
    }

    /**
     * Restores the UI after a failed auto login; info must be non-null because its fields are read
     * here and by loginThirdParty.
     */
    void onLoginError(User info, boolean showAutoDialog, String errorMessage) {
        SdkLog.d("userInfo:" + info.toString() + ",needShowAutoDialog:" + showAutoDialog + ",error msg" + errorMessage);
        // The error alert is suppressed for the silent auto login started from the stored user
        // array; the login page shown below takes its place.
        if (!autoLoginInProgress)
            MessageUtil.showMessage(context, "", errorMessage);
        // In full mode the login page is shown or refreshed with users reloaded, and a hidden
        // dialog, as after the silent auto login, is shown on it. The stored account's
        // third-party sign-in is retried, and the password field is cleared. Simplified mode
        // closes the dialog and shows the login UI.
        if (showAllLoginType) {
            // Changes pages only when the caller asked for the visible dialog or the dialog is
            // hidden: a hidden dialog is shown with the login page, a visible one with a login
            // page has it refreshed with the users reloaded, and otherwise the dialog is shown
            // with the login page.
            if (loginDialog != null && (showAutoDialog || !loginDialog.isShowing())) {
                if (!loginDialog.isShowing()) {
                    showDialog();
                    showLogin();
                } else if (loginView != null) {
                    loginView.setLoginType(1);
                    loginView.refresh();
                    loginView.reloadUsers(true);
                } else {
                    showDialog();
                    showLogin();
                }
            }
            // Runs for every failed auto login in full mode; names without "facebook" or "google"
            // lead to no sign-in.
            loginThirdParty(info);

            if (loginView != null) {
                loginView.getLoginView().passwordPanel.editText.setText("");
                loginView.clearState();
            }
        } else {
            dismissDialog();
            showLogin();
        }
    }

    /**
     * Sends a password login or registration built from the tag. Action 4 registers, 6 is a phone
     * registration with the SMS code, 7 logs in with game_user, need_bind and game_bind_suid, 8
     * registers with game_user as tmp_user_name, and any other action is a plain login.
     */
    void startLogin(final LoginTag loginTag) {
        isAutoLogging = false;
        RequestParams request = new RequestParams();
        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("redirect_uri", Endpoints.REDIRECT_URI);

        String path = "";
        String actionString;
        if (loginTag.action == 4) {
            actionString = "reg";
            path = "user/entry/register";
        } else if (loginTag.action == 6) {
            actionString = "phoneReg";
            request.addQueryStringParameter("smsCode", "" + loginTag.smsCode);
        } else if (loginTag.action == 7) {
            actionString = "login";
            request.addQueryStringParameter("game_user", "" + loginTag.game_user);
            request.addQueryStringParameter("need_bind", "" + loginTag.need_bind);
            request.addQueryStringParameter("game_bind_suid", "" + loginTag.game_bind_suid);
        } else if (loginTag.action == 8) {
            actionString = "reg";
            path = "user/entry/register";
            request.addQueryStringParameter("tmp_user_name", "" + loginTag.game_user);
        } else {
            actionString = "login";
            path = "user/entry/login";
        }
        request.addQueryStringParameter("_a", actionString);
        request.addQueryStringParameter("user_name", loginTag.name);
        request.addQueryStringParameter("user_pwd", loginTag.psw);

        // Captcha fields are added only when set, so a first attempt carries none and a retry from
        // currentTag carries the answer.
        if (loginTag.captchaId != null) {
            request.addQueryStringParameter("captchaId", loginTag.captchaId);
        }
        if (loginTag.captcha != null) {
            request.addQueryStringParameter("captcha", loginTag.captcha);
        }

        // Actions 6 and 7 set no path, so their request goes to the base URL itself.
        String requestUrl = Endpoints.baseUrl + path;
        // A copy of the tag is kept in currentTag and travels with the callbacks, so a captcha
        // answer can resend the same request.
        LoginTag tag = new LoginTag(this, loginTag);
        currentTag = tag;
        HttpUtils httpClient = new HttpUtils();
        httpClient.configCurrentHttpCacheExpiry(100L);

        httpClient.send(HttpMethod.POST, requestUrl, request,
                new SsjjRequestCallBacks(this, tag));
    }

    /**
     * Sends Apple's identity token and authorization code to the backend; action 7 also sends the
     * current account's oauth token and asks for that temporary account to be bound, any other
     * action asks for no binding.
     */
    void loginWithApple(String identityToken, String authorizationCode, int action) {
        String url = Endpoints.baseUrl + "user/apple/login_with_token";
        Ut.base_i("AppleLogin", "ios login token received");
        RequestParams request = new RequestParams();
        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("identityToken", identityToken);
        request.addQueryStringParameter("authorizationCode", authorizationCode);
        if (action == 7) {
            request.addQueryStringParameter("oauth_token", getInstance().getCurrentUser().oauthToken);
            request.addQueryStringParameter("bind_tmp_user", "yes");
        } else {
            request.addQueryStringParameter("bind_tmp_user", "no");
        }
        HttpUtils httpClient = new HttpUtils();
        LoginTag loginTag = new LoginTag(LoginManager.this);
        loginTag.action = action;
        httpClient.configCurrentHttpCacheExpiry(100L);
        showLoadingMessage(StringRes.get("登录中..."));
        httpClient.send(HttpMethod.POST, url, request,
                new SsjjRequestCallBacks(this, loginTag));
    }

    /**
     * Shows the loading overlay first; TwitterRequestCallback receives the Twitter result for the
     * given action.
     */
    void startTwitterLogin(Context ctx, int action) {
        showLoadingMessage(StringRes.get("登入中..."));
        TwitterLogin.doTwitterLogin(ctx, action, new TwitterRequestCallback(this));
    }

    /**
     * start the sign in flow of the third party account the user belongs to
     */
    void loginThirdParty(User user) {
        // Matches by substring in the user name; a name containing "@apple" leads to no action
        // here.
        if (user.userName.contains("facebook")) {
            facebookSignIn(null);
        } else if (user.userName.contains("google")) {
            googleRequestCode = 15;
            WelvarenSDK.getInstance().googleSignOut((Activity) context);
            WelvarenSDK.getInstance().googleSignInAccount((Activity) context);
        } else if (user.userName.contains("@apple")) {
        }
    }

    /**
     * listener for temporary user session events
     */
    private UserSessionCallback sessionListener = new UserSessionCallback() {

        // Each token from a third-party sign-in made during a temporary session is sent with
        // action 7, which binds the current temporary account to it.
        @Override
        public void onPendingTempAccount() {
            isPendingAccount = true;
        }

        @Override
        public void onFbLogin(String token) {
            isPendingAccount = false;
            loginWithFacebook(7, token);
        }

        @Override
        public void onGoogleLogin(String token) {
            isPendingAccount = false;
            loginWithGoogle(7, token);
        }

        @Override
        public void onTwitterLogin(String oauth_token, String oauth_verifier) {
            isPendingAccount = false;
            loginWithTwitterToken(7, oauth_token, oauth_verifier);
        }
    };

    /**
     * initialize common login environment, including device info, db connection
     * etc.
     */
    private void initLogin(final Context ctx) {
        // Sets up the shared state for a new flow: context and tablet flag, HTTP caching off,
        // databases, device info and a new user store, then the dialog and layouts. initDialog and
        // initLayout must both run before the layout is set as the dialog's content.
        context = ctx;
        isTablet = DeviceType.isTablet(context);
        HttpCache.setDefaultExpiryTime(1L);
        HttpUtils.sHttpCache.setEnabled(HttpMethod.GET, false);
        HttpUtils.sHttpCache.setEnabled(HttpMethod.POST, false);
        AccountDataHelper.init(ctx);
        OverSeasAccountDataHelper.init(ctx);
        GameDataDao.init(ctx);
        sdkInfo = DeviceInfo.getInstance(ctx);
        userStore = new UserStore(ctx);

        initDialog(ctx);
        initLayout(ctx);
        loginDialog.setContentView(outerLayout);

        // A click on empty space closes the keyboard and user list of the current login page.
        outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreAccountField();
            }
        });

        loginErrorMessage = StringRes.get("登入失敗，請重新登入");
    }

    /**
     * Back key handling goes through keyListener; touches outside do not cancel the dialog, while
     * the back key still may.
     */
    private void initDialog(Context ctx) {
        loginDialog = DialogFactory.create(ctx);
        loginDialog.setOnKeyListener(keyListener);
        loginDialog.setCancelable(true);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the flag on dismissal, so a dialog closed mid-slide does not leave the
                // next flow's page switches blocked.
                isAnimating = false;
            }
        });
        loginDialog.getWindow().setWindowAnimations(0);
    }

    private void initLayout(Context ctx) {
        // Returns true while pages are sliding, taking every touch away from the page views.
        outerLayout = new FrameLayout(ctx) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // block touches while pages are switching
                return isAnimating || super.onInterceptTouchEvent(ev);
            }
        };
        FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        outerLayout.setBackgroundColor(Color.TRANSPARENT);
        outerLayout.setLayoutParams(outerParams);

        contentFrame = new FrameLayout(ctx);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        // The content frame uses the landscape size when the screen is wider than tall, and the
        // portrait size (no wider than the screen) otherwise, including a square screen.
        if (DensityUtil.screenWidth > DensityUtil.screenHeight) {
            frameParams.width = DensityUtil.dp(LayoutSize.LANDSCAPE_WIDTH);
            frameParams.height = DensityUtil.dp(LayoutSize.LANDSCAPE_HEIGHT);
        } else {
            frameParams.width = Math.min(DensityUtil.dp(LayoutSize.PORTRAIT_WIDTH), DensityUtil.screenWidth);
            frameParams.height = DensityUtil.dp(LayoutSize.PORTRAIT_HEIGHT);
        }
        contentFrame.setLayoutParams(frameParams);
        // Runs after contentFrame exists, so the line can be added to it.
        setupTopLine();

        overlayFrame = new FrameLayout(ctx);
        overlayFrame.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(ctx);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentFrame.addView(contentContainer);
        // Added after the page container, so the overlay is drawn above the pages.
        contentFrame.addView(overlayFrame);

        FrameLayout screenLayout = new FrameLayout(ctx);
        FrameLayout.LayoutParams screenParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        screenParams.gravity = Gravity.CENTER;
        // The wrapper matches the screen size and centers the content frame inside it.
        screenParams.width = DensityUtil.screenWidth;
        screenParams.height = DensityUtil.screenHeight;
        screenLayout.setLayoutParams(screenParams);
        screenLayout.addView(contentFrame);
        outerLayout.addView(screenLayout);

        // Both overlay views are built once per initLogin and stay in the overlay frame;
        // showLoadingMessage and hideOverlay only toggle them.
        loadingView = new LoadingView(context);
        overlayFrame.addView(loadingView.getView());
        progressView = new ProgressView(context);
        overlayFrame.addView(progressView.getView());
        contentContainer.removeAllViews();
        overlayFrame.setVisibility(View.GONE);
    }

    /**
     * go to password recovery page
     */
    public void showPasswordPage() {
        Analytics.logEvent(context, "pwd_01", "pwd_open_page", "");
        loginPage = 9;
        if (passwordPageView == null) {
            passwordPageView = new PasswordRecoveryHost(context);
            passwordPageView.setBackClickListener(clickListener);
            passwordPageView.setRecoveryListener(passwordListener);
            passwordPageView.setMode(9);
            passwordPageView.getPanel().backButton.setVisibility(View.VISIBLE);
        }
        passwordPageView.getPanel().inputView.editText.setText(savedAccount);
        passwordPageView.getPanel().inputView.editText.setSelection(savedAccount.length());

        switchPage(passwordPageView.getPanel());
    }

    /**
     * show the page telling the user to reset the password by email
     */
    final void showEmailResetPage() {
        loginPage = 10;
        if (emailResetView == null) {
            emailResetView = new PasswordRecoveryHost(context);
            emailResetView.setBackClickListener(clickListener);
            emailResetView.setMode(10);
            emailResetView.setRecoveryListener(passwordListener);
            emailResetView.getPanel().backButton.setVisibility(View.VISIBLE);
        }
        emailResetView.getPanel().noticeText.setText(StringRes.get("请登录email信箱，按照信件内的提示重置您的密码。"));
        switchPage(emailResetView.getPanel());
    }

    /**
     * A fresh register page in login type 8 is made on every call, so input from an earlier visit
     * is not kept.
     */
    final void showRegisterPage() {
        loginPage = 8;
        if (phoneRegView != null) {
            phoneRegView = null;
        }
        phoneRegView = new LoginViewManager(context);
        phoneRegView.setCallback(loginViewListener);
        phoneRegView.setLoginType(8);
        switchPage(phoneRegView.getLoginView());
    }

    /**
     * A new region select page is made on each call; RegionCloseListener handles its close.
     */
    final void showRegionPage() {
        loginPage = 12;
        if (regionView != null) {
            regionView = null;
        }
        regionView = new RegionSelectDialog(context);
        regionView.setListener(new RegionCloseListener(this));
        switchPage(regionView);
    }

    /**
     * A new panel is made on each call, wired to registerListener; loginPage is set to 8 as for
     * the register page.
     */
    final void showSmsPanel() {
        loginPage = 8;
        if (smsView != null) {
            smsView = null;
        }
        smsView = new AccountPanel(context);
        smsView.setCallback(registerListener);
        switchPage(smsView);
    }

    /**
     * login page without reloading the user list
     */
    final void showLoginView() {
        loginPage = 1;
        if (loginView == null) {
            loginView = new LoginViewManager(context);
            loginView.setCallback(loginViewListener);
        }
        if (isTablet) {
            loginView.setLoginType(1004);
        } else {
            loginView.setLoginType(1);
        }
        loginView.refresh();
        loginView.reloadUsers(false);
        switchPage(loginView.getLoginView());
    }

    /**
     * user name shortened for display
     */
    private String getDisplayName() {
        String name = getCurrentUser().userName;
        int maxLength = 14;
        if (isTablet) {
            maxLength = 20;
        }
        return name != null && name.length() > maxLength ? name.substring(0, maxLength) + "..." : name;
    }

    /**
     * hide the keyboard of the current login page and reset its input
     */
    final void restoreAccountField() {
        if (currentPage != null && currentPage instanceof AbstractLoginView) {
            hideKeyboard(((AbstractLoginView) currentPage).passwordPanel.editText);
            ((AbstractLoginView) currentPage).hideUserList();
        }
    }

    /**
     * Any previous manager is dropped, so each call builds a new TempUserManager and starts its
     * login; TempLoginResultListener receives the result.
     */
    final void startTempLogin() {
        if (tempUserManager != null)
            tempUserManager = null;

        if (tempUserManager == null) {
            tempUserManager = new TempUserManager(context, new TempLoginResultListener(this));
            tempUserManager.login();
        }
    }

    /**
     * display all the client information, for debug purpose
     */
    final void logDeviceInfo() {
        String title = "" + clientInfo.packageLabel;
        StringBuilder msg = new StringBuilder();
        msg.append("base: " + WelvarenSDK.SDK_VERSION);
        msg.append("\nclientId: " + clientInfo.gameId);
        msg.append("\nserverId: " + clientInfo.serverId);
        msg.append("\nchannel_id: " + clientInfo.channelId);
        msg.append("\ndid: " + clientInfo.deviceId);
        msg.append("\nregister: " + clientInfo.defaultRegister);
        msg.append("\nnetworkType: " + clientInfo.networkName);
        msg.append("\nappVersion: " + clientInfo.appVersion);
        msg.append("\nosVersion: " + clientInfo.osVersion);
        msg.append("\n: " + clientInfo.deviceModel);
        msg.append("\n" + clientInfo.screenSize);
        Log.i("", title + "\n" + msg.toString());
        MessageUtil.showMessage(context, title, msg.toString());
    }

    /**
     * return user record list available on current device
     */
    final ArrayList getUserList() {
        ArrayList result = null;
        try {
            if (!userListLoaded) {
                if (userStore == null && context != null) {
                    userStore = new UserStore(context);
                }

                if (userStore != null) {
                    userList = userStore.getUsers();
                    userListLoaded = true;
                }
            }
            result = userList;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * start a login
     */
    final void startLogin(Context ctx, final WelvarenDialogListener callback) {
        StepLogger.begin(WelvarenSDK.TAG_LOGIN);
        loginStartTime = System.currentTimeMillis();
        loginType = 1;
        saveLoginCount(ctx, getLoginCount(ctx) + 1);
        dismissDialog();
        resetState();

        loginListener = callback;
        initLogin(ctx);
        startLoginFlow();
    }

    /**
     * save the total count of login calls
     *
     * @param ctx
     */
    private void saveLoginCount(Context ctx, int count) {
        ctx.getSharedPreferences(userStatPrefName, Activity.MODE_PRIVATE)
                .edit().putInt(loginCountKey, count).apply();
    }

    private int getLoginCount(Context ctx) {
        return ctx.getSharedPreferences(userStatPrefName, Activity.MODE_PRIVATE)
                .getInt(loginCountKey, 0);
    }

    /**
     * 6 to 32 characters without spaces.
     */
    boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 32
                && !Pattern.compile("\\s").matcher(password).find();
    }

    /**
     * Length 6 to 32, ASCII letters and digits only; the regex allows 1 to 32 but the length check
     * raises the minimum to 6, so "user1" and "user_1" both fail.
     */
    private boolean isValidAccount(String account) {
        return account != null && account.length() >= 6 && account.length() <= 32
                && Pattern.matches("^[0-9a-zA-Z]{1,32}", account);
    }

    /**
     * Null or empty messages show nothing; otherwise an alert offers a close button and a customer
     * service button.
     */
    void showErrorDialog(String message) {
        if (!StringUtil.isNotEmpty(message))
            return;

        // show suggestion dialog with CS support
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(StringRes.get("提示"));
        builder.setPositiveButton(StringRes.get("關閉"),
                new DismissClickListener(this));
        builder.setNegativeButton(StringRes.get("聯繫客服"),
                new CustomerServiceClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * start a account switch
     */
    final void startAccountSwitch(Context ctx, final WelvarenDialogListener callback) {
        switchStartTime = System.currentTimeMillis();
        loginType = 2;
        dismissDialog();
        resetState();

        loginListener = callback;
        initLogin(ctx);
        Log.i("sdk log", "switch:isShowAllLoginType:" + showAllLoginType);
        if (showAllLoginType) {
            showDialog();
            if (getCurrentUser().isTemp()) {
                showLoginPage(2);
            } else if (getCurrentUser().suid != null && !"".equals(getCurrentUser().suid)) {
                // Cleared so that switchPage does not drop the page.
                isAnimating = false;
                showLoginPage(1);
            } else {
                showLoginView();
            }
        } else {
            showLogin();
        }
    }

    /**
     * Blank names or a missing store do nothing; slot users whose name matches ignoring case are
     * cleared before the stored record is deleted.
     */
    void removeUser(String name) {
        if (name == null || name.trim().length() == 0 || userStore == null) {
            return;
        }

        User mainUser = userStore.getSlot(UserStore.SLOT_MAIN);
        if (mainUser != null && name.equalsIgnoreCase(mainUser.userName)) {
            userStore.setSlot(null, UserStore.SLOT_MAIN);
        }

        User subUser = userStore.getSlot(UserStore.SLOT_SUB);
        if (subUser != null && name.equalsIgnoreCase(subUser.userName)) {
            userStore.setSlot(null, UserStore.SLOT_SUB);
        }

        userStore.deleteByName(name);
    }

    /**
     * False until saveLoginEver has stored true.
     */
    private boolean wasLoggedInBefore(Context ctx) {
        return ctx.getSharedPreferences(userStatPrefName, Activity.MODE_PRIVATE)
                .getBoolean(loginEverKey, false);
    }

    /**
     * The message becomes the dialog title; the body is always the wrong account or password text.
     */
    final void showPasswordHint(String msg) {
        Analytics.logEvent(context, "pwd_06", "pwd_open_hint", "");
        showWrongPasswordDialog(msg, StringRes.get("再試一次"));
    }

    /**
     * Cannot be cancelled, so the user must pick password recovery or retry.
     */
    private void showWrongPasswordDialog(String title, String retryText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = StringRes.get("帳號或密碼輸入錯誤");
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(StringRes.get("找回密碼"),
                new ForgetPasswordClickListener(this));
        builder.setNegativeButton(retryText,
                new PwdHintBackListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Removes the pages and always sets loginDialog to null, so showDialog and hideOverlay do
     * nothing until initLogin builds a new dialog; both simplified-mode views are closed too.
     */
    final void dismissDialog() {
        clearContentViews();
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        loginDialog = null;
        if (autoLoginView != null) {
            autoLoginView.dismiss();
        }
        if (bindUserView != null) {
            bindUserView.dismiss();
        }
    }

    final void showDialog() {
        if (loginDialog != null) {
            loginDialog.show();
        }
    }

    /**
     * Drops the layouts, the page chain, the listener and the cached users so initLogin can build
     * them anew; loginDialog is not touched, and the recovery, email reset, SMS, AutoLoginView and
     * BindUserView pages are kept.
     */
    final void resetState() {
        if (contentContainer != null)
            contentContainer.removeAllViews();
        contentFrame = null;
        outerLayout = null;
        overlayFrame = null;
        contentContainer = null;
        currentPage = null;
        loginView = null;
        registerView = null;
        bindView = null;
        simpleView = null;
        tempUserView = null;
        tmpView = null;
        phoneRegView = null;
        loadingView = null;
        progressView = null;
        topLine = null;

        loginListener = null;
        lastClickTime = 0;
        userList = null;
        regionView = null;
        userListLoaded = false;
    }

    /**
     * Chooses how a login starts from stored accounts. The main slot, then the sub slot, supplies
     * a user for auto login. Otherwise the stored array's first user decides: a third-party name
     * shows the login page and starts that sign-in, a usable autoStr starts a silent auto login,
     * and anything else shows the login page; an empty array starts a guest login. Simplified mode
     * uses its own checks below.
     */
    private void startLoginFlow() {
        User storedMainUser, storedUser;
        User thirdPartyUser = null;
        boolean needNewTempAccount = true;
        boolean showMessageFlag;
        autoLoginInProgress = false;
        WelvarenSDK.getInstance().activityBeforeLoginUILog(context);
        // Only full mode re-reads the store before choosing.
        if (showAllLoginType)
            userStore.reload();
        storedMainUser = userStore.getSlot(UserStore.SLOT_MAIN);
        if (storedMainUser == null) { // try sub account slot
            storedMainUser = userStore.getSlot(UserStore.SLOT_SUB);
        } else {
            lastUser = null;
        }
        if (storedMainUser == null) {
            User[] storedUserList = userStore.loadUserArray();
            if (storedUserList != null && storedUserList.length > 0) {
                SdkLog.d("get user list form sd card");
                // Only the first stored user is considered.
                storedMainUser = storedUserList[0];
                if (storedMainUser != null && (storedMainUser.userName.contains("facebook") || storedMainUser.userName.contains("google") || storedMainUser.userName.contains("@apple"))) {
                    SdkLog.d("third Login");
                    storedUser = storedMainUser;
                    showMessageFlag = true;
                    needNewTempAccount = false;
                    thirdPartyUser = storedMainUser;
                    storedMainUser = null;
                } else if (storedMainUser != null && StringUtil.isNotEmpty(storedMainUser.autoStr) && !"0".equals(storedMainUser.autoStr)) {
                    SdkLog.d("auto Login");
                    autoLoginInProgress = true;
                    needNewTempAccount = false;
                    storedUser = storedMainUser;
                    showMessageFlag = false;
                } else {
                    storedUser = storedMainUser;
                    showMessageFlag = true;
                    needNewTempAccount = false;
                    storedMainUser = null;
                }
            } else {
                // No stored users at all: needNewTempAccount stays true, and a guest account is
                // created.
                storedUser = storedMainUser;
                showMessageFlag = true;
                storedMainUser = null;
            }
        } else {
            SdkLog.d("sp have Cache user data");
            storedUser = storedMainUser;
            showMessageFlag = true;
        }
        if (showAllLoginType) {
            if (storedMainUser != null && StringUtil.isNotEmpty(storedMainUser.autoStr)) {
                SdkLog.d("startAutoLogin");
                autoLogin(storedMainUser, showMessageFlag);
            } else if (thirdPartyUser != null) {
                showDialog();
                showLogin();
                SdkLog.d("start Third Login");
                loginThirdParty(thirdPartyUser);
            } else if (needNewTempAccount) {
                SdkLog.d("start Temp Login");
                startTempLogin();
            } else {
                SdkLog.d("show login view,user input login message");
                showDialog();
                showLogin();
            }
        } else if (!SdkUtil.isNetworkAvailable(context, false)) {
            showLogin();
            SdkLog.d("no internet,can't Login");
        } else if (storedMainUser != null && StringUtil.isNotEmpty(storedMainUser.autoStr) && storedUser.isTemp()) {
            autoLogin(storedMainUser, showMessageFlag);
        } else if ((storedUser != null && storedUser.userName.contains("facebook")) || (thirdPartyUser != null && thirdPartyUser.userName.contains("facebook"))) {
            SdkLog.d("facebook login");
            if (AccessToken.getCurrentAccessToken() != null) {
                facebookRequestCode = 13;
                if (SdkUtil.isAppInstalled(context, "com.facebook.katana")) {
                    WelvarenSDK.getInstance().facebookLogout();
                    WelvarenSDK.getInstance().facebookSignIn((Activity) context, facebookRequestCode);
                } else {
                    autoLogin(storedUser, showMessageFlag);
                }
            } else if (storedUser != null && "bound".equals(storedUser.tmpAccount)) {
                facebookRequestCode = 13;
                if (SdkUtil.isAppInstalled(context, "com.facebook.katana")) {
                    WelvarenSDK.getInstance().facebookLogout();
                    WelvarenSDK.getInstance().facebookSignIn((Activity) context, facebookRequestCode);
                } else {
                    autoLogin(storedUser, showMessageFlag);
                }
            } else {
                showLogin();
            }
        } else {
            // Any other simplified-mode case starts a guest login.
            startTempLogin();
        }
    }


    /**
     * create the top line view if needed, it stays hidden.
     */
    private void setupTopLine() {
        if (topLine == null) {
            int round = DensityUtil.dp(5.0F);

            GradientDrawable bg = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    0xffffffff, 0xffffffff});
            bg.setCornerRadius(round);
            topLineBackground = bg;

            TopLineView line = new TopLineView(context);
            line.setCornerRadius(round);
            line.setLineColor(0xffff7800);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The line's height is a third of the pixel value that dp gives for the corner radius,
            // itself in pixels.
            lp.height = DensityUtil.dp(round) / 3;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            line.setLayoutParams(lp);
            if (contentFrame != null)
                contentFrame.addView(line);
            topLine = line;
            topLine.setVisibility(View.GONE);
        }

        if (topLine.getVisibility() != View.VISIBLE) {
            if (contentFrame != null) {
            }
            topLine.setVisibility(View.VISIBLE);
        }

        topLine.setVisibility(View.GONE);
    }

    /**
     * clear the background of the content frame.
     */
    private void clearBackground() {
        contentFrame.setBackgroundDrawable(null);
    }

    /**
     * hide Temporary account box.
     */
    final void dismissTempLogin() {
        isPendingAccount = true;
        if (tempUserView != null) {
            tempUserView.clear();
        }
        if (contentContainer != null) {
            contentContainer.removeAllViews();
        }
    }

    /**
     * hides the overlay layer and the loading view.
     */
    final void hideOverlay() {
        if (overlayFrame != null) {
            overlayFrame.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        if (!showAllLoginType && loginDialog != null
                && loginDialog.isShowing()) {
            loginDialog.hide();
        }
    }

    /**
     * check if loading overlay is shown
     */
    final boolean isOverlayShown() {
        return overlayFrame != null && overlayFrame.getVisibility() == View.VISIBLE;
    }

    /**
     * read the stored FB access token value.
     */
    public String getFbToken(Context context) {
        return context
                .getSharedPreferences(fbStatePrefName, Activity.MODE_PRIVATE)
                .getString(fbTokenKey, null);
    }

    /**
     * build login callback parameters.
     *
     * @param info login user account
     * @return encoded login parameters
     */
    protected String buildLoginParams(User info, DeviceInfo sdkInfo) {
        WelvarenParameters params = new WelvarenParameters();

        params.add("oauth_token", info.oauthToken);
        params.add("suid", info.suid);

        params.add("game_id", sdkInfo.gameId);
        params.add("server_id", sdkInfo.serverId);
        params.add("client_id", sdkInfo.gameId);
        params.add("channel_id", sdkInfo.channelId);
        params.add("channelId", sdkInfo.channelId);
        params.add("device_id", sdkInfo.deviceId);
        params.add("did", sdkInfo.deviceId);
        params.add("appVersion", sdkInfo.appVersion);
        params.add("sdkVersion", WelvarenSDK.SDK_VERSION);

        String device = (Build.MODEL == null ? "" : Build.MODEL);
        params.add("device", device);

        String osVersion = (Build.VERSION.RELEASE == null ? ""
                : Build.VERSION.RELEASE);
        params.add("osVersion", osVersion);

        params.add("nm", sdkInfo.networkName);
        params.add("mno", sdkInfo.mobileOperator);
        params.add("areaId", sdkInfo.areaId);

        String screenSize = sdkInfo.screenSize;
        params.add("screen", screenSize);
        params.add("os", "android");
        params.add("deviceType", "android");

        params.add("comeFrom", sdkInfo.comeFrom);

        String mac = SdkUtil.getMacAddress(context);
        params.add("mac", mac);
        return SdkUtil.encodeUrl(params);
    }

    /**
     * Copies the account fields the caller reads into a Bundle. server_last_login and
     * serverLastLogin come from the stored record for this suid and client; with no record both
     * are "0".
     */
    private Bundle buildResultBundle(User user) {
        Bundle bundle = new Bundle();
        bundle.putString("suid", user.suid);
        bundle.putString("username", user.userName);
        bundle.putString("timestamp", user.timestamp);
        bundle.putString("suidSignStr", user.suidSignStr);
        bundle.putString("signStr", user.signStr);
        bundle.putString("targetServerId", user.targetServerId);
        bundle.putString("isNewTempUser", user.newTempUser);
        bundle.putString("is_new_game_user", user.newGameUser);
        bundle.putString("isNewGameUser", user.newGameUser);
        bundle.putString("is_tmp_account", user.tmpAccount);
        GameDataRecord record = GameDataDao.queryRecord(GameDataDao.getDatabase(), user.suid, WelvarenSDK.mClientId);
        String lastLogin = "0";
        if (record != null) {
            lastLogin = record.stamp;
        }
        bundle.putString("server_last_login", lastLogin);
        bundle.putString("serverLastLogin", lastLogin);
        return bundle;
    }


    /**
     * show the account page in the given mode
     *
     * @param item page mode
     */
    public void showLoginPage(int item) {
        if (isTablet) {
            bindView = null;
        }
        loginPage = item;
        if (bindView == null) {
            bindView = new LoginViewController(context);
            bindView.setSubmitListener(bindViewListener);
        }

        // The display name is set before the mode so the page shows the current account.
        bindView.getView().nickname = getDisplayName();

        bindView.setMode(item);
        switchPage(bindView.getView());


    }

    /**
     * login directly with a Google id token.
     */
    public void loginWithGoogle(final int action, final String idToken) {
        showLoadingMessage(StringRes.get("登入中..."));

        RequestParams request = new RequestParams();
        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("redirect_uri", Endpoints.REDIRECT_URI);
        request.addQueryStringParameter("id_token", idToken);

        if (action == 7) {
            request.addQueryStringParameter("tmp_user_name", getCurrentUser().userName);
            request.addQueryStringParameter("oauth_token", getInstance().getCurrentUser().oauthToken);
            request.addQueryStringParameter("bind_tmp_user", "yes");
        }
        String url = Endpoints.baseUrl + "user/google/login_with_token";
        HttpUtils httpClient = new HttpUtils();
        LoginTag loginTag = new LoginTag(LoginManager.this);
        loginTag.action = action;
        httpClient.configCurrentHttpCacheExpiry(100L);

        httpClient.send(HttpMethod.POST, url, request,
                new SsjjRequestCallBacks(this, loginTag));
    }

    /**
     * login directly with a Twitter token.
     */
    public void loginWithTwitterToken(final int action, String twitter_oauth_token, String oauth_verifier) {
        showLoadingMessage(StringRes.get("登入中..."));
        String url = Endpoints.baseUrl + "user/twitter/login_with_token";

        RequestParams request = new RequestParams();
        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("twitter_oauth_token", twitter_oauth_token);
        request.addQueryStringParameter("oauth_verifier", oauth_verifier);

        if (action == 7) {
            request.addQueryStringParameter("bind_tmp_user", "yes");
            request.addQueryStringParameter("tmp_user_name", getCurrentUser().userName);
            request.addQueryStringParameter("oauth_token", getInstance().getCurrentUser().oauthToken);
        }

        LoginTag loginTag = new LoginTag(LoginManager.this);
        loginTag.action = action;

        new HttpUtils().send(HttpMethod.POST, url, request,
                new SsjjRequestCallBacks(this, loginTag));
    }

    /**
     * The landscape login page's "forgot password": the password recovery page.
     */
    public void forgotPassword() {
        showPasswordPage();
    }

    /**
     * Hands logout to the exit UI with the caller's listener; no account data is changed here.
     */
    public void logout(Activity activity, WelvarenLogoutListener listener) {
        ExitUi.init(activity);
        ExitUi.show(activity, listener);

    }

    /**
     * public API to launch login process, after the user agreed to the protocol.
     */
    public void login(Context ctx, final WelvarenDialogListener callback) {
        if (loginDialog != null
                && System.currentTimeMillis() - loginStartTime < 2 * 1000) {
            Log.i("sdk", "请不要频繁调用登录接口");
            return;
        }

        ProtocolHelper.checkAgreed(ctx, new ProtocolAgreeCallback(this, ctx, callback));
    }

    /**
     * switch to another page, used for shift in from the right. this
     * transition also propagates to previous view.
     *
     * @param view page view to be switched
     */
    void switchPage(BaseLoginComponent view) {
        if (isAnimating)
            return;

        setupTopLine();

        BaseLoginComponent oldView = currentPage;

        switchView(oldView == null ? null : oldView.getView(),
                view == null ? null : view.getView(), false);

        // set previous page pointer
        if (view != null)
            view.setPrevious(oldView);

        currentPage = view;
    }

    /**
     * Moves the focus to the input of page once the page switch has ended.
     */
    void focusPage(BaseLoginComponent page) {
        focusPending = true;
        handler.post(new FocusInputTask(this, page));
    }

    /**
     * Switches after 100 ms on the container's queue; does nothing if there is no page or
     * container.
     */
    private void switchPageDelayed(final BaseLoginComponent page) {
        if (page != null && contentContainer != null) {
            contentContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchPage(page);
                }
            }, 100L);
        }
    }

    /**
     * go back to the previous page
     *
     * @return whether a previous page exists
     */
    boolean popPage(boolean animated) {
        restoreAccountField();
        boolean hasPrevious;
        if (isAnimating) {
            hasPrevious = true;
        } else {
            BaseLoginComponent previous = currentPage == null ? null : currentPage.getPrevious();
            BaseLoginComponent current = currentPage;
            transitionViews(current == null ? null : current.getView(),
                    previous != null ? previous.getView() : null, true, animated);
            currentPage = previous;
            hasPrevious = previous != null;
        }
        return hasPrevious;
    }

    /**
     * show the loading overlay with a message
     *
     * @param msg message to show
     */
    public void showLoadingMessage(String msg) {
        if (loadingView != null) {
            loadingView.showMessage(msg);
        }
        if (overlayFrame != null) {
            overlayFrame.setVisibility(View.VISIBLE);
        }
    }


    /**
     * public API to return current user login data, would return an empty user
     * if no login yet.
     */
    public User getCurrentUser() {
        if (currentUser == null)
            return new User();
        return currentUser;
    }

    /**
     * login directly with a Facebook access token.
     */
    public void loginWithFacebook(final int action, final String id_token) {
        if (!showAllLoginType && loginDialog != null && !loginDialog.isShowing()) {
            if (contentFrame != null)
                contentFrame.setBackgroundDrawable(null);
            showDialog();
        }
        showLoadingMessage(StringRes.get("登入中..."));

        RequestParams request = new RequestParams();
        sdkInfo.addRequestParams(request);
        request.addQueryStringParameter("redirect_uri", Endpoints.REDIRECT_URI);
        request.addQueryStringParameter("fb_access_token", id_token);
        Log.i("sdk log", "id_token received");
        if (action == 7) {
            request.addQueryStringParameter("tmp_user_name", getCurrentUser().userName);
            request.addQueryStringParameter("oauth_token", getInstance().getCurrentUser().oauthToken);
            request.addQueryStringParameter("bind_tmp_user", "yes");
        }
        String url = Endpoints.baseUrl + "user/fb/login_with_token";
        HttpUtils httpClient = new HttpUtils();
        LoginTag loginTag = new LoginTag(LoginManager.this);
        loginTag.action = action;
        httpClient.configCurrentHttpCacheExpiry(100L);

        httpClient.send(HttpMethod.POST, url, request,
                new SsjjRequestCallBacks(this, loginTag));
    }

    /**
     * launch the register process in a new login dialog.
     */
    public void startRegister(Context ctx, final WelvarenDialogListener callback) {
        loginType = 3;
        dismissDialog();
        loginListener = callback;
        initLogin(ctx);

        showDialog();
        showRegisterPage();

    }

    /**
     * post request to unbind third account
     */
    public void unbindAccount(String token) {
        RequestParams request = new RequestParams();
        request.addQueryStringParameter("oauth_token", token);

        String url = Endpoints.baseUrl + "user/ucenter/do_remove_bind";
        new HttpUtils().send(HttpMethod.POST, url, request,
                new SsjjRequestCallBacks(LoginManager.this) {

                    @Override
                    public void processResponseData(JSONObject response) {
                    }

                    @Override
                    public void processFailureData(String message) {

                    }
                });
    }

    /**
     * show the login page, or the auto login dialog when not all login types
     * are shown.
     */
    public void showLogin() {
        if (showAllLoginType) {
            loginPage = 1;
            if (loginView == null) {
                loginView = new LoginViewManager(context);
                loginView.setCallback(loginViewListener);
            }
            if (isTablet) {
                loginView.setLoginType(1004);
            } else {
                loginView.setLoginType(1);
            }
            loginView.refresh();
            loginView.reloadUsers(true);
            switchPage(loginView.getLoginView());
        } else {
            // A view that is already showing is left as it is; one that is closed is replaced by a
            // new one.
            if (autoLoginView != null) {
                if (!autoLoginView.isShowing()) {
                    autoLoginView = null;
                    autoLoginView = new AutoLoginView(context);
                    autoLoginView.setListener(loginDialogListener);
                    autoLoginView.show();
                }
            } else {
                autoLoginView = new AutoLoginView(context);
                autoLoginView.setListener(loginDialogListener);
                autoLoginView.show();
            }
        }
    }

    /**
     * client entry for account switch.
     */
    public void startCheckLogin(Context ctx,
                                final WelvarenDialogListener callback) {

        if (loginDialog != null
                && System.currentTimeMillis() - switchStartTime < 2 * 1000) {
            Log.i("sdk", "请不要频繁调用登录接口");
            return;
        }
        WelvarenSDK.getInstance().activityBeforeLoginUILog(ctx);

        ProtocolHelper.checkAgreed(ctx, new ProtocolSwitchCallback(this, ctx, callback));
    }

    /**
     * send password request through request.
     *
     * @param email email account input
     */
    public void sendPasswordResetEmail(String email) {
        RequestParams request = new RequestParams();
        request.addQueryStringParameter("email", email);
        request.addQueryStringParameter("is_ajax", "yes");
        request.addQueryStringParameter("sdkVersion", WelvarenSDK.SDK_VERSION);

        String url = Endpoints.baseUrl + "user/password/get_back_by_mail_result";

        new HttpUtils().send(HttpMethod.GET, url, request, new SendMailCallback(this));
    }

    /**
     * show the bind page for temporary accounts
     *
     * @param callback login listener kept for the bind process
     */
    public void bindUser(Context ctx, final WelvarenDialogListener callback) {
        Log.i("sdk log", "bindUser");
        if (getCurrentUser().isTemp()) {// 检查是否是游客账号，游客账号才可以绑定
            loginType = 3;
            dismissDialog();
            resetState();
            loginListener = callback;
            initLogin(ctx);
            if (showAllLoginType) {
                showDialog();

                if (bindView == null) {
                    bindView = new LoginViewController(context);
                    bindView.setSubmitListener(bindViewListener);
                }

                bindView.getView().nickname = getDisplayName();
                bindView.setMode(8);
                switchPage(bindView.getView());
            } else {
                bindUserView = new BindUserView(context);
                bindUserView.messageText.setText(StringRes.get("歡迎回來") + "\n"
                        + getDisplayName());
                bindUserView.setListener(bindListener);
                bindUserView.show();
            }
        } else {
            this.showErrorDialog(StringRes.get("該帳號非臨時帳號，無需綁定！"));
        }
    }


    /**
     * Needs both a stored user and one that reports itself valid.
     */
    public boolean hasCurrentUser() {
        return currentUser != null && currentUser.isValid();
    }

    /**
     * clear existing user records, used by third accounts that doesn't call
     * sdk.logout()
     */
    public void clearCurrentUser() {
        userListLoaded = false;
        if (!hasCurrentUser())
            return;
        if (userStore != null) {
            userStore.setSlot(null, UserStore.SLOT_MAIN); // flush main
            // account
            userStore.setSlot(null, UserStore.SLOT_SUB); // flush sub account
            userStore.deleteUser(currentUser);
        }
        currentUser = null;
    }




}
