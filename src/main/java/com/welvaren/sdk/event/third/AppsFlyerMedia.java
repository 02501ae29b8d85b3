/*
 * Wraps the AppsFlyer SDK as a lazily created singleton. init starts the SDK with the configured
 * key and sets a static initialized flag. Most track methods check that flag and silently drop
 * events before init, or when init failed. Each event is built as a string map and goes through
 * logEvent to AppsFlyerLib. Purchase events add revenue and the currency from EventLogManager.
 * Most methods catch exceptions and only print them, so a failed report never reaches the caller.
 */
package com.welvaren.sdk.event.third;

import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.util.Ut;

import java.util.HashMap;
import java.util.Map;

/**
 * AppsFlyer 事件上报
 *
 */
public class AppsFlyerMedia {

    //是否被初始化
    private static boolean initialized = false;



    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AppsFlyerMedia instance;

    public static AppsFlyerMedia getInstance() {
        if (instance == null) {
            instance = new AppsFlyerMedia();
        }
        return instance;
    }

    /**
     * Every event this class sends leaves through this call; the raw Map is passed to AppsFlyerLib
     * unchanged.
     */
    private static void logEvent(Context context, String eventName, Map eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
    }

    /**
     * 启动
     *
     * @param context
     */
    public void trackLaunch(Context context) {
        trackNamedEvent(context, "Launch");
    }

    /**
     * 初始化AppsFlyer
     */
    public void init(Context context, String afKey) {
        try {
            // Checks that the AppsFlyer library is on the classpath; if it is missing, the
            // exception is caught and initialized stays false.
            Class.forName("com.appsflyer.AppsFlyerLib");
            // The key starts the SDK, which sends the events from then on.
            AppsFlyerLib.getInstance().init(afKey, null, context);
            // The SDK is initialized with the key before it is started; initialized becomes true
            // only after both calls return without throwing.
            AppsFlyerLib.getInstance().start(context);
            initialized = true;
            // This must follow the flag assignment, because getAppsFlyerUid returns null while
            // initialized is false.
            DeviceInfo.getInstance(context).afuid = getAppsFlyerUid(context);
            Ut.base_i("WelvarenMediaAppsflyer", "finish init appsflyer");
        } catch (Exception ex) {
            ex.printStackTrace();
            Ut.base_i("WelvarenMediaAppsflyer", "init appsflyer failed");
        }
    }

    public void trackLoginRole(Context context,String roleId,String roleName) {
        try {
            if (initialized) {
                Map<String, String> eventValue = new HashMap<String, String>();
                eventValue.put("af_role_id", roleId);
                eventValue.put("af_role_name", roleName);
                logEvent(context, "Login role", eventValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackLogin(Context context) {
        trackNamedEvent(context, "Login");
    }

    /**
     *
     * @param serverId
     */
    public void trackServer(Context context, String serverId){
        Map<String, String> eventValue = new HashMap<String, String>();
        // A null serverId is sent as an empty string.
        eventValue.put("af_server_id", serverId == null ? "" : serverId);
        logEvent(context, "Server", eventValue);
    }

    /**
     *
     * @param amount
     * @param orderId
     */
    public void trackPurchase(Context context, String amount, String orderId) {
        try {
            if (initialized) {
                Map<String, String> eventValue = new HashMap<String, String>();
                // The order id is added only when it is non-empty; the amount is passed as the raw
                // string, without parsing.
                if (!Ut.isStringEmpty(orderId)) {
                    eventValue.put("orderId", orderId);
                }
                eventValue.put(AFInAppEventParameterName.REVENUE, amount);
                eventValue.put(AFInAppEventParameterName.CURRENCY, EventLogManager.getInstance().getCurrency());
                logEvent(context, "Purchase", eventValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackRegister(Context context){
        trackNamedEvent(context, "Register");
    }

    /**
     * 等级提升事件
     *
     * @param level
     */
    public void trackLevel(Context context, String level) {
        // Example: level "5" sends event "level_5" with map {"level_5": "5"}.
        trackEvent(context, "level_" + level, level);
    }

    /**
     * AppsFlyer上单独统计的充值事件
     */
    public void trackRevenueAlt(Context context, String amount, String orderId) {
        try {
            if (initialized) {
                Map<String, String> eventValue = new HashMap<String, String>();
                if (!Ut.isStringEmpty(orderId)) {
                    eventValue.put("orderId", orderId);
                }
                eventValue.put(AFInAppEventParameterName.REVENUE, amount);
                eventValue.put(AFInAppEventParameterName.CURRENCY, EventLogManager.getInstance().getCurrency());
                // Same payload as trackPurchase, sent under a separate event name.
                logEvent(context, "purchaseRRR", eventValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackCreateRole(Context context){
        trackNamedEvent(context, "Create role");
    }

    /**
     * 完成引导事件
     *
     * @param content
     */
    public void trackFinishGuide(Context context,String content) {
        trackEvent(context, "Finish guide", content);
    }

    public void trackEvent(Context context, String name, String value) {
        if (initialized) {
            Ut.base_i("WelvarenMediaAppsflyer", "AF 事件名称：" + name);
            try {
                Map<String, String> eventValue = new HashMap<String, String>();
                // The single parameter uses the event name as its key.
                eventValue.put(name, value);
                logEvent(context, name, eventValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void trackJoinGangs(Context context){
        trackNamedEvent(context, "Join Gangs");
    }

    public void trackNamedEvent(Context context, String eventName) {
        if (initialized) {
            Ut.base_i("WelvarenMediaAppsflyer", "AF 事件名称：" + eventName);
            try {
                Map<String, String> eventValue = new HashMap<String, String>();
                // Named events carry an empty parameter map.
                logEvent(context, eventName, eventValue);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null before init or if the SDK call throws.
     */
    public String getAppsFlyerUid(Context context){
        if (initialized) {
            try {
                return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

}
