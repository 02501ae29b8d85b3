/*
 * Abstract base that fans each game event out to the Firebase, Facebook and AppsFlyer wrappers and
 * filters some events by app config. init must run first: it splits the dash-separated level,
 * retention, online-time and role-login lists and the purchase threshold out of AppConfig, starts
 * the SDK wrappers, then sends the install-day retention event. One-shot events are remembered as
 * booleans in the "welvaren_Log" preferences, and each role's first login time is kept in
 * "sp_third_log", so both survive restarts. Online time is tracked by a chain of GameTimeTask
 * runnables on a Handler, each posting the next mark.
 */
package com.welvaren.sdk.event.log;

import android.content.Context;
import android.os.Handler;

import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.sdk.core.util.AppUtils;
import com.welvaren.sdk.d.util.DateUtils;
import com.welvaren.sdk.d.util.StringUtils;
import com.welvaren.sdk.event.third.AppsFlyerMedia;
import com.welvaren.sdk.event.third.FacebookMedia;
import com.welvaren.sdk.event.third.WelvarenFirebaseAnalytics;
import com.welvaren.sdk.event.util.EventLog;
import com.welvaren.sdk.AppConfig;
import com.welvaren.util.Ut;

import java.util.Date;

public abstract class EventLogBase {
    /** 升级日志数组 */
    private String[] levelLogs = null;
    /** 在线时长打点数组 */
    String[] gameTimeLog = null;
    /** 留存时间配置数组 */
    private String[] retentionDays = null;
    /** 角色登陆日志配置数组 */
    private String[] loginDays = null;
    /** 大R充值日志金额阈值 */
    private String bigRechargeThreshold = null;
    private String pendingTag = null;
    /** 定时器 */
    private Handler timerHandler;
    /**
     * Handler() binds to the constructing thread's Looper, so subclasses must be created on a
     * thread that has one, such as the main thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * Removes the pending online-time marks and drops the timer handler so the next
     * scheduleGameTime creates a fresh one. The handler runs on the caller's Looper (the main
     * thread's), which must not be quit.
     */
    public void release() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    /**
     * Order matters: checkRetention reads retentionDays, so loadConfigs must run before it, and
     * the SDK wrappers are started before the retention event is sent through them.
     */
    public void init(Context mContext){
        loadConfigs(mContext);
        initThirdParty(mContext);
        checkRetention(mContext);
    }

    /** 读取各项日志配置 */
    private void loadConfigs(Context mContext) {
        loadLevelLogs(mContext);
        loadRetentionDays(mContext);
        loadGameTimeLog(mContext);
        loadLoginDays(mContext);
        loadBigRechargeThreshold(mContext);
    }

    /** 按距离安装的天数打留存事件 */
    private void checkRetention(Context mContext) {
        long installTime = AppUtils.getInstallTime(mContext);
        // Whole days since install, rounded down; for example, an install 50 hours ago gives
        // 180,000,000 / 86,400,000 = 2.
        int days = (int) ((new Date().getTime() - installTime) / (1000 * 3600 * 24));
        if (retentionDays != null && retentionDays.length > 0) {
            for (int i = 0; i < retentionDays.length; i++) {
                String day = retentionDays[i];
                try {
                    // Non-numeric entries throw and are skipped. A match sends "retention_<day>"
                    // once, tracked in "welvaren_Log".
                    if (Integer.valueOf(day).intValue() == days) {
                        logRetentionOnce(mContext, "retention_" + day, "retention_" + day);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    private void loadLevelLogs(Context mContext) {
        // The list is "-"-separated, for example "10-20-30", or has "uk" first to log every level;
        // a null config leaves levelLogs null, which disables level events.
        String config = AppConfig.getConfigValue(mContext, "level_log");
        EventLog.logInfo("等级队列为：" + config);
        if (config != null) {
            try {
                levelLogs = config.split("-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBigRechargeThreshold(Context mContext) {
        String config = AppConfig.getConfigValue(mContext, "com.welvaren.purchaseRRR");
        EventLog.logInfo("打点大R日志的金额：" + config);
        if (!Ut.isStringEmpty(config)) {
            try {
                // Keeps the second "_"-separated part, so "x_100" gives "100"; with no "_" the
                // index throws, the exception is ignored and the threshold stays null.
                bigRechargeThreshold = config.split("_")[1];
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void loadLoginDays(Context mContext) {
        String config = AppConfig.getConfigValue(mContext, "role_login_log");
        EventLog.logInfo("角色登录留存时间表：" + config);
        if (!Ut.isStringEmpty(config)) {
            try {
                loginDays = config.split("-");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void loadRetentionDays(Context mContext) {
        String config = AppConfig.getConfigValue(mContext, "preserve_log");
        EventLog.logInfo("留存队列：" + config);
        if (!StringUtils.isEmpty(config)) {
            try {
                retentionDays = config.split("-");
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void loadGameTimeLog(Context mContext) {
        String config = AppConfig.getConfigValue(mContext, "game_time_log");
        EventLog.logInfo("获取的时间列表：" + config);
        if (config != null) {
            // For example, "10-30-60" holds cumulative minutes, and "uk" as the first entry turns
            // online tracking off.
            gameTimeLog = config.split("-");
        }
    }

    public void logServerSelect(Context mContext, String serverId) {
        if (mContext == null || serverId == null) {
            return;
        }
        // A null context or serverId sends nothing to any service.
        FacebookMedia.getInstance().trackServer(mContext, serverId);
        AppsFlyerMedia.getInstance().trackServer(mContext, serverId);
        WelvarenFirebaseAnalytics.getInstance().logServer(serverId);
    }

    public void logPayment(Context mContext, String orderPrice, String orderId) {
        WelvarenFirebaseAnalytics.getInstance().logPurchase(orderPrice, orderId);
        FacebookMedia.getInstance().trackPurchase(mContext, orderPrice, orderId);

        // With no threshold configured, parseDouble(null) throws and no AppsFlyer purchase event
        // is sent, though Firebase and Facebook already received one; a non-numeric price has the
        // same result. With threshold "100", price "100" goes to trackRevenueAlt and "99.99" goes
        // to trackPurchase.
        try {
            // 大R打点阈值
            double rRechargeThreshold = Double.parseDouble(bigRechargeThreshold);
            double price = Double.parseDouble(orderPrice);
            if (price >= rRechargeThreshold) {
                AppsFlyerMedia.getInstance().trackRevenueAlt(mContext, orderPrice, orderId);
                EventLog.logInfo("打点大R事件：" + orderPrice + ",orderId :" + orderId);
            } else {
                AppsFlyerMedia.getInstance().trackPurchase(mContext, orderPrice, orderId);
                EventLog.logInfo("打点普通充值事件：" + orderPrice + ",orderId:" + orderId);
            }
        }catch (Exception e){
            // ignore
        }
    }

    public void logCustomFirebase(String eventName) {
        WelvarenFirebaseAnalytics.getInstance().logCustomEvent(eventName);
    }

    protected void initThirdParty(Context context){
        // AppsFlyer key
        String afKey = AppConfig.getConfigValue(context,"com.welvaren.appsflyer.key");
        // Firebase and Facebook start regardless; AppsFlyer is initialised only when its key is
        // configured, and otherwise an error is logged.
        WelvarenFirebaseAnalytics.getInstance().init(context);
        FacebookMedia.getInstance().init(context);
        if(!Ut.isStringEmpty(afKey)){
            AppsFlyerMedia.getInstance().init(context,afKey);
        }else {
            EventLog.logError("AF Key 配置错误");
        }
    }

    /**
     * Unlike role login, nothing is null-checked; the arguments go straight to the wrappers.
     */
    public void logRoleCreate(Context mContext, String roleId) {
        WelvarenFirebaseAnalytics.getInstance().logCreateRole();
        AppsFlyerMedia.getInstance().trackCreateRole(mContext);
        FacebookMedia.getInstance().trackCreateRole(mContext,roleId);
    }

    public void logRoleLogin(Context mContext, String roleId, String roleName) {
        // The guard comes before any wrapper call, so a null roleId neither sends events nor
        // creates a first-login record.
        if(roleId == null || mContext == null){
            return;
        }
        AppsFlyerMedia.getInstance().trackLoginRole(mContext, roleId, roleName);
        FacebookMedia.getInstance().trackLoginRole(mContext, roleId, roleName);
        WelvarenFirebaseAnalytics.getInstance().logLoginRole(roleId,roleName);

        // 角色登录打点 区分首日
        logRetentionByDay(mContext, roleId);
    }

    /**
     * 留存事件 打印事件对应留存天数
     */
    private void logRetentionByDay(Context mContext, String roleId) {
        // 缓存当前角色第一次登录的时间
        recordFirstLogin(mContext, roleId);

        // recordFirstLogin runs first, so a new role already has its time stored here, which gives
        // 0 days on its first login.
        long currentTime = DateUtils.currentTimeMillis();
        long firstTime = PrefsReader.getLong(mContext, "sp_third_log", firstLogTimeKey(roleId), 0);
        // Whole days since this role's first login, rounded down; for example, 30 hours later
        // gives 1.
        int days = (int) ((currentTime-firstTime)/(1000*3600*24));

        EventLog.logInfo("调用登录留存打点");
        EventLog.logInfo("roleId:" + roleId + ",firstLoginTime:" + firstTime + ",daysFromInstall:" + days);

        // 判断条件是角色首次登录后的第几天
        if (loginDays != null && loginDays.length > 0) {
            boolean dayMatched = false;
            for (int i = 0; i < loginDays.length; i++) {
                // Compared as text, so a configured "03" never matches day 3.
                if (loginDays[i].equalsIgnoreCase(days + "")) {
                    dayMatched = true;
                    break;
                }
            }

            // With loginDays "1-3-7", a login on day 3 sends "3D_retained" once per role, keyed
            // "3D_retained_<roleId>".
            if (dayMatched) {
                String retention_tag = days + "D_retained";
                String retentionKey = joinKey(retention_tag, roleId);
                logRetentionOnce(mContext, retention_tag, retentionKey);
            }
        } else {
            EventLog.logError("配置的角色留存为空，不打角色留存");
        }
    }

    /** 记录角色第一次登陆时间 */
    private void recordFirstLogin(Context mContext, String roleId) {
        String key = firstLogTimeKey(roleId);
        long time = PrefsReader.getLong(mContext, "sp_third_log", key, -1);
        // Below 1 covers a missing key (the -1 default), an unparseable value and 0, so the first
        // valid login time is kept from then on and never moved.
        if (time < 1) {
            long currentTime = Ut.getCurrentTime();
            PrefsWriter.putLong(mContext, "sp_third_log", key, currentTime);
            Ut.base_i("WelvarenMedia", "缓存首次角色登陆时间:" + currentTime);
        } else {
            Ut.base_i("WelvarenMedia", "非首次角色登录:");
        }
    }

    private void logRetentionOnce(Context mContext, String tag,String key) {
        // The key, not the tag, decides repetition: install-day retention uses the tag itself as
        // key, while role retention appends the role id.
        boolean flag = PrefsReader.getBoolean(mContext, "welvaren_Log", key, false);
        if (!flag) {
            // 只打一次
            logCustom(mContext, tag);
            EventLog.logInfo("打印留存事件:" + tag);
            // The flag is set after sending, so if this write fails the flag stays false and a
            // later call sends the event again.
            PrefsWriter.putBoolean(mContext, "welvaren_Log", key, true);
        } else {
            EventLog.logInfo("已经打过该留存事件：" + tag);
        }
    }

    /** 记录首次登录时间的key（每一个roleID都应该保存一个时间） */
    private String firstLogTimeKey(String roleId){
        return "sp_first_log_time_" + roleId;
    }
    /** 生成一个唯一的打点标识key */
    private String joinKey(String eventName,String roleId){
        return eventName + "_" + roleId;
    }

    public void logInstall(Context mContext) {
        // Sends "own_Install" once; the flag lives in app preferences, so clearing app data sends
        // it again.
        boolean installLog = PrefsReader.getBoolean(mContext, "welvaren_Log", "install_log", false);
        if (!installLog) {
            EventLog.logInfo("打点安装日志...");
            logCustom(mContext,"own_Install");
            PrefsWriter.putBoolean(mContext, "welvaren_Log", "install_log", true);
        }
    }

    public void logTutorial(Context mContext, String stepName) {
        WelvarenFirebaseAnalytics.getInstance().logFinishGuide(stepName);
        AppsFlyerMedia.getInstance().trackFinishGuide(mContext, stepName);
        FacebookMedia.getInstance().trackTutorialComplete(mContext, stepName);
    }

    public void logAppOpen(Context mContext) {
        AppsFlyerMedia.getInstance().trackLaunch(mContext);
        WelvarenFirebaseAnalytics.getInstance().logAppOpen();
    }

    public void logRoleLevelUp(Context mContext, String newLevel) {
        //第三方日志只打升级日志表中配置的日志，或配置为uk的时候打全部
        if (levelLogs != null && levelLogs.length > 0) {
            // Only the first entry is checked for "uk", which here means every level is logged,
            // unlike game_time_log where "uk" turns tracking off.
            if ("uk".equalsIgnoreCase(levelLogs[0])) {
                EventLog.logInfo("打第三方角色升级日志：" + newLevel);
                AppsFlyerMedia.getInstance().trackLevel(mContext, newLevel);
                FacebookMedia.getInstance().trackLevelUp(mContext, newLevel);
                WelvarenFirebaseAnalytics.getInstance().logLevel(newLevel);
            } else {
                //如果配置了此等级的日志才打日志
                for (int i = 0; i < levelLogs.length; i++) {
                    // Case-insensitive exact match against each entry; newLevel must not be null
                    // in this branch, because equalsIgnoreCase is called on it.
                    if (newLevel.equalsIgnoreCase(levelLogs[i])) {
                        EventLog.logInfo("打第三方角色升级日志：" + newLevel);
                        AppsFlyerMedia.getInstance().trackLevel(mContext, newLevel);
                        FacebookMedia.getInstance().trackLevelUp(mContext, newLevel);
                        WelvarenFirebaseAnalytics.getInstance().logLevel(newLevel);
                    }
                }
            }
        }else {
            EventLog.logInfo("不需要打点第三方角色升级日志" + newLevel);
        }
    }

    public void logLogin(Context mContext) {
        WelvarenFirebaseAnalytics.getInstance().logLogin();
        AppsFlyerMedia.getInstance().trackLogin(mContext);
        FacebookMedia.getInstance().trackLogin(mContext);
    }

    /**
     * Sends one named event to all three services; retention, install and online-time events all
     * go through here.
     */
    public void logCustom(Context mContext,String eventTag) {
        logCustomAppsFlyer(mContext,eventTag);
        logCustomFacebook(mContext,eventTag);
        logCustomFirebase(eventTag);
    }

    public void logRegister(Context mContext) {
        WelvarenFirebaseAnalytics.getInstance().logRegister();
        AppsFlyerMedia.getInstance().trackRegister(mContext);
        FacebookMedia.getInstance().trackRegister(mContext);
    }

    public void logCustomFacebook(Context mContext, String repeatEventTag) {
        FacebookMedia.getInstance().trackEvent(mContext,repeatEventTag);
    }

    public void logJoinGuild(Context mContext) {
        WelvarenFirebaseAnalytics.getInstance().logJoinGangs();
        AppsFlyerMedia.getInstance().trackJoinGangs(mContext);
        FacebookMedia.getInstance().trackJoinGangs(mContext);
    }

    public void logCustomAppsFlyer(Context mContext, String eventTag) {
        AppsFlyerMedia.getInstance().trackNamedEvent(mContext,eventTag);
    }

    /** 开启游戏在线打点 */
    public void startGameTimeTracking(Context mContext) {
        // A null or empty list, or "uk" as the first entry, disables online tracking; otherwise
        // the chain starts at the first mark with index 0.
        if(gameTimeLog == null || gameTimeLog.length <= 0 || "uk".equalsIgnoreCase(gameTimeLog[0])){
            return;
        }
        EventLog.logInfo("开始计算用户玩游戏时间");
        scheduleGameTime(mContext,gameTimeLog[0],0);
    }

    void scheduleGameTime(Context mContext, String delayTime, int index){
        // 下一次计时与上一次的时间差为这次的延时，第二，第三次根据数组的下标进行 减 相邻前一个值
        try{
            // Each wait is the gap from the previous mark: for "10-30-60" the tasks wait 10, 20
            // and 30 minutes and send game_time_10minute, game_time_30minute and
            // game_time_60minute. A non-numeric entry throws, is ignored and ends the chain; a
            // decreasing list gives a negative delay, which Handler runs at once.
            int time = Integer.parseInt(delayTime);
            int delay = Integer.parseInt(delayTime);
            if (index > 0) {
                delay = time - Integer.parseInt(gameTimeLog[index - 1]);
            }
            if(timerHandler == null){
                // Shared by every task in the chain, so release can cancel whichever mark is
                // pending with a single removeCallbacksAndMessages.
                timerHandler = new Handler();
            }
            Ut.base_i("此次需要等待的时间为" + delay + "分钟");
            // Minutes become milliseconds in int arithmetic, so each gap must stay below about
            // 35,791 minutes to avoid overflow.
            timerHandler.postDelayed(new GameTimeTask(this,delayTime,mContext,index), delay * 60 * 1000);
        }catch (Exception e){
            // ignore
        }
    }

    /**
     *  游戏内发言自定义日志
     */
    public void logWorldChat(Context mContext) {
        FacebookMedia.getInstance().trackSpeak(mContext);
    }

    /**  结婚自定义日志 **/
    public void logMarriage(Context mContext) {
        Ut.base_i("eventLog", "执行已经结婚打点...");
        FacebookMedia.getInstance().trackMarry(mContext);
    }

    public void logResume(Context mContext) {
        if (mContext != null) {
            FacebookMedia.getInstance().activateApp(mContext);
        }
    }

}
