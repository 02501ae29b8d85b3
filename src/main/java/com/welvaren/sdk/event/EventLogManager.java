/*
 * Singleton front for event logging that forwards each game event to an EventLogBase delegate
 * chosen by handler type. initLog must run first: it reads the AppsFlyer currency from app config,
 * builds the delegate for type "8" or "9" and calls its init. Until then, and after release, every
 * log method silently does nothing. Each forwarded call is followed by a local EventLog line. The
 * shared state is the delegate, the cached currency and the one-time online-timer flag.
 */
package com.welvaren.sdk.event;

import android.content.Context;

import com.welvaren.sdk.event.log.EventLogBase;
import com.welvaren.sdk.event.log.InitEventHandler;
import com.welvaren.sdk.event.log.RoleEventHandler;
import com.welvaren.sdk.event.third.AppsFlyerMedia;
import com.welvaren.sdk.event.util.EventLog;
import com.welvaren.sdk.AppConfig;
import com.welvaren.util.Ut;

public class EventLogManager {

    /**
     * Null until initLog matches a type, and null again after release; every forwarding method
     * checks it first.
     */
    private EventLogBase delegate;
    private String currency = "";
    /** 记录是否已经开始过在线时间记录 */
    private boolean onlineTimerStarted = false;

    /**
     * Package-private, so the only instance is the one EventLoggerHolder builds; callers go
     * through getInstance.
     */
    EventLogManager(){
    }

    public static EventLogManager getInstance() {
        return EventLoggerHolder.INSTANCE.getLogger();
    }

    public void logInstall(Context context){
        if (delegate != null){
            delegate.logInstall(context);
        }
    }

    /**
     * Maps "8" to InitEventHandler and "9" to RoleEventHandler; any other value yields null, which
     * leaves logging disabled.
     */
    private EventLogBase createLogger(String handlerType){
        EventLogBase delegate = null;
        switch (handlerType) {
            case "8":
                delegate = new InitEventHandler();
                EventLog.logInfo("日志模块，海外一部");
                break;
            case "9":
                delegate = new RoleEventHandler();
                EventLog.logInfo("日志模块，海外二部");
                break;
            default:
                break;
        }
        return delegate;
    }

    /**
     * Empty handlerType changes nothing. currency is read even when no handler matches.
     */
    public void initLog(Context context,String handlerType){
        if (!Ut.isStringEmpty(handlerType)){
            currency = AppConfig.getConfigValue(context,"com.welvaren.appsflyer.currency");
            // An unmatched type overwrites any earlier delegate with null, so a second initLog
            // with an unknown type turns logging off.
            delegate = createLogger(handlerType);
            if(delegate != null){
                // init loads the level, retention, online-time and purchase-threshold configs,
                // starts the SDK wrappers and sends the install-day retention event, so it must
                // come before the other calls.
                delegate.init(context);
                EventLog.logInfo("初始化日志模块...");
            }
        }
    }

    public void logRoleLogin(Context context, String roleId, String roleName) {
        if (delegate != null) {
            delegate.logRoleLogin(context, roleId, roleName);
            EventLog.logInfo("角色登录日志,角色id：" + roleId + ",角色名称：" + roleName);
        }
    }

    /**
     * onlineTimerStarted is not reset here, so after release and a new initLog, startOnlineTimer
     * only writes a log line and does not schedule again.
     */
    public void release(){
        if (delegate != null){
            delegate.release();
            delegate = null;
            EventLog.logInfo("日志模块 release 接口");
        }
    }

    public void logAppOpen(Context context){
        if (delegate != null){
            delegate.logAppOpen(context);
            EventLog.logInfo("打开日志...");
        }
    }

    public void logServerSelect(Context context, String serverId){
        if (delegate != null){
            delegate.logServerSelect(context, serverId);
            EventLog.logInfo("选服日志..." + serverId);
        }
    }

    public void logPurchase(Context context, String orderPrice, String orderId){
        // Unlike most methods, this also drops calls with a null context or an empty price,
        // because the delegate parses the price to choose the AppsFlyer event.
        if (delegate == null || context == null || Ut.isStringEmpty(orderPrice)){
            return;
        }
        delegate.logPayment(context, orderPrice, orderId);
        EventLog.logInfo("购买日志..." + orderPrice + ",订单id:" + orderId);
    }

    /**
     * Stays "" until initLog runs with a non-empty handlerType.
     */
    public String getCurrency(){
        return currency;
    }

    public void logLogin(Context context){
        if (delegate != null){
            delegate.logLogin(context);
            EventLog.logInfo("登录日志...");
        }
    }

    public void logRoleCreate(Context context, String roleId){
        if (delegate != null){
            delegate.logRoleCreate(context, roleId);
            EventLog.logInfo("创角日志,角色id：" + roleId);
        }
    }

    public void logRegister(Context context){
        if (delegate != null){
            delegate.logRegister(context);
            EventLog.logInfo("注册日志...");
        }
    }

    public void logRoleLevelUp(Context context, String currentLevel){
        if (delegate != null){
            delegate.logRoleLevelUp(context, currentLevel);
            EventLog.logInfo("角色升级日志：" + currentLevel);
        }
    }

    public void startOnlineTimer(Context context){
        if (delegate != null){
            // The flag is set only when a delegate exists, so calls before initLog do not use up
            // the single start; later calls only write a log line.
            if (!onlineTimerStarted){
                delegate.startGameTimeTracking(context);
                EventLog.logInfo("开始计时玩家在线日志...");
                onlineTimerStarted = true;
            }else {
                EventLog.logInfo("在线日志正在计算时间，不重新计算...");
            }
        }
    }

    public void logTutorial(Context context,String step){
        if (delegate != null){
            delegate.logTutorial(context, step);
            EventLog.logInfo("新手引导日志...");
        }
    }

    public void logWorldChat(Context context){
        if (delegate != null){
            delegate.logWorldChat(context);
            EventLog.logInfo("向世界讲话...");
        }
    }

    public void logCustom(Context context, String eventName) {
        if (delegate != null){
            delegate.logCustom(context, eventName);
            EventLog.logInfo("自定义日志..." + eventName);
        }
    }

    public void logJoinGuild(Context context) {
        if (delegate != null){
            delegate.logJoinGuild(context);
            EventLog.logInfo("加入帮派日志...");
        }
    }

    public void logCustomAppsFlyer(Context context, String eventName) {
        if (delegate != null){
            delegate.logCustomAppsFlyer(context, eventName);
            EventLog.logInfo("自定义AF日志..." + eventName);
        }
    }

    public void logMarriage(Context context) {
        if (delegate != null){
            delegate.logMarriage(context);
            EventLog.logInfo("结婚日志...");
        }
    }

    public void logCustomFacebook(Context context, String eventName) {
        if (delegate != null){
            delegate.logCustomFacebook(context, eventName);
            EventLog.logInfo("自定义FB日志..." + eventName);
        }
    }

    public void logResume(Context context) {
        // Also skips a null context, which the delegate would otherwise pass on to the Facebook
        // wrapper.
        if (delegate != null && context != null) {
            delegate.logResume(context);
            EventLog.logInfo("onResume 接口日志");
        }
    }

    public void logCustomFirebase(Context context, String eventName) {
        if (delegate != null){
            delegate.logCustomFirebase(eventName);
            EventLog.logInfo("自定义Firebase日志..." + eventName);
        }
    }

    public String getAppsFlyerId(Context context) {
        // Bypasses the delegate, so this call is made even before initLog or after release.
        return AppsFlyerMedia.getInstance().getAppsFlyerUid(context);
    }


}
