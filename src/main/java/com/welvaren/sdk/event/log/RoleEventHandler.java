/*
 * Reports install, app-open, register and role-creation events to Firebase, Facebook and
 * AppsFlyer, on top of EventLogBase. Firebase and Facebook get every role creation. AppsFlyer gets
 * one only while a per-account flag (keyed by suid in the "create_role" prefs) is true, and
 * sending it clears that flag. This class reads and clears the flag but never sets it to true.
 * Install uses a once-only prefs flag, and register adds a Facebook login to the AppsFlyer and
 * Firebase ones.
 */
package com.welvaren.sdk.event.log;

import android.content.Context;

import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.d.util.StringUtils;
import com.welvaren.sdk.event.util.EventLog;
import com.welvaren.sdk.event.third.AppsFlyerMedia;
import com.welvaren.sdk.event.third.FacebookMedia;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.util.Ut;

/**
 * 事件日志处理，上报到 Firebase、Facebook 与 AppsFlyer
 */
public class RoleEventHandler extends EventLogBase {

    /**
     * Empty override, so server selection is reported to no backend.
     */
    @Override
    public void logServerSelect(Context context, String serverId) {
    }

    @Override
    public void logRoleCreate(Context context, String roleId) {
        //firebase
        WelvarenFirebaseAnalytics.getInstance().logCreateRole();
        FacebookMedia.getInstance().trackCreateRole(context, roleId);
        // Firebase and Facebook record every role creation. AppsFlyer records it only when
        // shouldSendAfCreateRole returns true, and that call also clears the account's flag.
        if (shouldSendAfCreateRole(context)) {
            AppsFlyerMedia.getInstance().trackCreateRole(context);
        }
    }

    /**
     * 判断当前账号是否需要发送AF CreateRole事件，需要时清除本地标记
     *
     * @param context
     * @return
     */
    private boolean shouldSendAfCreateRole(Context context) {
        // Needs a current user; if getCurrentUser returned null, this line would throw.
        final String suid = LoginManager.getInstance().getCurrentUser().suid;
        String isNewUser = LoginManager.getInstance().getCurrentUser().newGameUser;

        // An empty suid returns false without touching prefs, so no AppsFlyer event is sent.
        if (StringUtils.isNotEmpty(suid)) {
            boolean createRolePending = PrefsReader.getBoolean(context, "create_role", suid, false);
            //新用户 并且需要发送
            if (!"0".equals(isNewUser) && createRolePending) {
                // The flag is cleared before returning, so a repeated role creation on the same
                // account cannot send a second AppsFlyer event.
                PrefsWriter.putBoolean(context, "create_role", suid, false);
                Ut.base_i("这是新用户 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + isNewUser);
                return true;
                //老用户但是没发送过
            } else if ("0".equals(isNewUser) && createRolePending) {
                PrefsWriter.putBoolean(context, "create_role", suid, false);
                Ut.base_i("这是老用户 并且 需要发送AF CreateRole事件 suid:" + suid + ",isNewUser:" + isNewUser);
                return true;
            } else {
                // Reached whenever the flag is false, whatever isNewUser is.
                Ut.base_i("这个账号发送过AF CreateRole事件 suid:" + suid + "isNewUser:" + isNewUser);
            }
        }
        return false;
    }

    @Override
    public void logInstall(Context context) {
        // Same once-only install rule as the init handler: the event is sent and then the
        // "install_log" flag is stored as true.
        boolean isInstall = PrefsReader.getBoolean(context, "welvaren_Log", "install_log", false);
        if (!isInstall) {
            Ut.base_i("???", "打点安装日志");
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
        super.logRegister(context);
        AppsFlyerMedia.getInstance().trackLogin(context);
        //fireBase
        WelvarenFirebaseAnalytics.getInstance().logLogin();
        // Unlike the init handler, this one also reports the login to Facebook.
        FacebookMedia.getInstance().trackLogin(context);
    }
}
