/*
 * Sets up Firebase and AppsFlyer, then reports install, app-open and register events to them on
 * top of EventLogBase. initThirdParty has to run before the log methods, because the Firebase
 * wrapper drops events until it has an analytics instance and the AppsFlyer wrapper drops them
 * until its initialized flag is set. The Facebook install event is sent only if FacebookMedia.init
 * has already run somewhere.
 */
package com.welvaren.sdk.event.log;

import android.content.Context;

import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.event.util.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerMedia;
import com.welvaren.sdk.event.third.FacebookMedia;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.util.Ut;

/**
 * 负责初始化第三方统计的事件日志处理器
 */
public class InitEventHandler extends EventLogBase {

    @Override
    protected void initThirdParty(Context context) {
        // An empty or missing key skips AppsFlyer init, so its initialized flag stays false and
        // every later AppsFlyer call does nothing.
        String afKey = AppConfig.getConfig(context, "com.welvaren.appsflyer.key");

        // Firebase starts whatever the key is; its init casts context to Activity, so context must
        // be an Activity here.
        WelvarenFirebaseAnalytics.getInstance().init(context);

        if (!Ut.isStringEmpty(afKey)) {
            //此处才开始初始化AppsFlyer
            AppsFlyerMedia.getInstance().init(context, afKey);
        } else {
            EventLog.logError("AF Key 配置错误");
        }
    }


    @Override
    public void logInstall(Context context) {
        // The flag is written only after both events are sent, so the install event goes out once
        // per app data lifetime, or again if the prefs are cleared.
        boolean isInstall = PrefsReader.getBoolean(context, "welvaren_Log", "install_log", false);
        if (!isInstall) {
            EventLog.logInfo("打点安装日志...");
            //记录安装量
            WelvarenFirebaseAnalytics.getInstance().logCustomEvent("own_Install");
            FacebookMedia.getInstance().trackEvent(context, "own_Install");
            PrefsWriter.putBoolean(context, "welvaren_Log", "install_log", true);
        }
    }

    @Override
    public void logAppOpen(Context context) {
        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    @Override
    public void logRegister(Context context) {
        // The base behaviour runs first; AppsFlyer "Login" and Firebase "login" are then added to
        // it.
        super.logRegister(context);
        AppsFlyerMedia.getInstance().trackLogin(context);
        //fireBase
        WelvarenFirebaseAnalytics.getInstance().logLogin();
    }
}
