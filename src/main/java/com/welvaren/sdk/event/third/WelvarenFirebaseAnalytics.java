/*
 * Singleton wrapper around FirebaseAnalytics that also starts a Remote Config fetch. init stores
 * the analytics instance and then starts the fetch, whose PredictListener sends its result events
 * through the same package-private analytics field. Every log method returns without sending while
 * analytics is null, that is, before init. Events use fixed names with mostly empty bundles, and
 * custom event names are stripped of underscores, hyphens and whitespace first.
 */
package com.welvaren.sdk.event.third;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.util.Ut;

import java.util.regex.Pattern;

public class WelvarenFirebaseAnalytics {
    /**
     * Null until init; package-private so PredictListener can log through it.
     */
    FirebaseAnalytics analytics;


    private static WelvarenFirebaseAnalytics instance = null;

    public static WelvarenFirebaseAnalytics getInstance() {
        if (instance == null) {
            synchronized (WelvarenFirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new WelvarenFirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    private void initRemoteConfig(Activity context) {
        try {
            // Checks that the Remote Config library is present; if it is missing, the catch logs
            // an error and analytics keeps working.
            Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            Ut.base_i("firebase", "初始化google预测");
            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60*60)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            PredictListener listener = new PredictListener(this, remoteConfig);
            // Binding the listener to the Activity means the Task API removes it when that
            // Activity stops.
            remoteConfig.fetchAndActivate().addOnCompleteListener(context, listener);
            Ut.base_i("firebase", "初始化remote config 成功");
        } catch (Exception e) {
            Ut.base_e("firebase", "初始化remote config 失败");
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        // A non-Activity context throws ClassCastException here, which is not caught. analytics is
        // already assigned by then, so events still send but no Remote Config fetch starts.
        initRemoteConfig((Activity) context);
        Ut.base_i("firebase", "fireBase analysic 初始化成功");
    }

    public void logLevel(String level) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        // Example: "5" becomes "level5", without the underscore the AppsFlyer and Facebook level
        // events use.
        String levelEvent = "level" + level;
        analytics.logEvent(levelEvent, params);
    }

    public void logLoginRole(String roleId,String roleName) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("roleId",roleId);
        params.putString("roleName",roleName);
        Ut.base_i("firebase", "fireBase 角色登录日志:"+roleId+","+roleName);
        analytics.logEvent("LoginRole", params);
    }

    public void logAppOpen() {
        if (analytics == null) return;
        Bundle params = new Bundle();
        analytics.logEvent("app_open", params);
    }

    public void logServer(String serverId) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("serverId", serverId);
        analytics.logEvent("Server", params);
        Ut.base_i("firebase", "fireBase 选服日志:"+serverId);
    }

    /**
     * 记录充值日志
     *
     * @param amount
     * @param orderId
     */
    public void logPurchase(String amount, String orderId) {
        if (analytics == null) return;

        try{
            Bundle params = new Bundle();
            if (!Ut.isStringEmpty(orderId)) {
                params.putString("orderId", orderId);
            }
            // A null or non-numeric amount throws here, and the catch drops the whole event.
            // Example: "9.99" is sent as both value and price 9.99.
            params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(amount));
            params.putString(FirebaseAnalytics.Param.CURRENCY, EventLogManager.getInstance().getCurrency());
            params.putDouble("price", Double.parseDouble(amount));
            analytics.logEvent("Purchase", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void logLogin() {
        if (analytics == null) return;
        Bundle params = new Bundle();
        analytics.logEvent("login", params);
    }

    public void logFinishGuide(String content) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("content", content);
        analytics.logEvent("FinishGuide", params);
    }

    public void logRegister() {
        if (analytics == null) return;
        Bundle params = new Bundle();
        analytics.logEvent("Register", params);
    }

    public void logCreateRole() {
        if (analytics == null) return;
        Bundle params = new Bundle();
        analytics.logEvent("CreateRole", params);
    }

    public void logJoinGangs() {
        if (analytics == null) return;
        Bundle params = new Bundle();
        analytics.logEvent("JoinGangs", params);
    }

    /**
     * 自定义事件
     *
     * @param eventName
     */
    public void logCustomEvent(String eventName) {
        if (eventName != null && analytics != null) {
            // Example: "own_Install" is sent as "ownInstall".
            eventName = normalizeEventName(eventName);
            Log.i("firebase", "eventName:" + eventName);
            Bundle params = new Bundle();
            analytics.logEvent(eventName, params);
        }
    }

    /**
     * 加工事件名：去掉下划线、横线和空白字符
     *
     * @param eventName
     * @return
     */
    private static String normalizeEventName(String eventName) {
        // Removes each underscore, hyphen and run of whitespace. "\\s*" also matches empty spans,
        // and removing those changes nothing. Example: "a-b c" becomes "abc"; null gives "".
        return eventName != null ? Pattern.compile("_|-|\\s*|\t|\r|\n").matcher(eventName).replaceAll("") : "";
    }
}
