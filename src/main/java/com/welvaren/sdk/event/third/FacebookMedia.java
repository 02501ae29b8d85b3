/*
 * Sends app events to the Facebook SDK's AppEventsLogger through a double-checked singleton. A
 * static initialized flag, set by init when the context is non-null, gates every event method and
 * activateApp, so calls made before init are dropped. Each event method builds a new logger with
 * AppEventsLogger.newLogger(context) and logs a fixed event name, some with a Bundle of
 * parameters. Purchases turn the amount string into a BigDecimal and take the currency code from
 * EventLogManager. Most methods catch and print exceptions; trackTutorialComplete and activateApp
 * do not catch them.
 */
package com.welvaren.sdk.event.third;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.welvaren.sdk.d.util.StringUtils;
import com.welvaren.sdk.event.EventLogManager;
import com.welvaren.util.Ut;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookMedia {
    /**
     * Set to true only by init; nothing here resets it.
     */
    private static boolean initialized = false;

    private static FacebookMedia instance;

    public static FacebookMedia getInstance() {
        if (instance == null) {
            synchronized (FacebookMedia.class) {
                if (instance == null) {
                    instance = new FacebookMedia();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化FB
     */
    public void init(Context context) {
        // init does not call the Facebook SDK; it only marks this wrapper ready when context is
        // non-null, and it logs success either way.
        if (context != null) {
            initialized = true;
        }
        Ut.base_i("WelvarenMediaFacebook", "fb初始化成功");
    }

    public void trackLevelUp(Context context, String level) {
        try {
            if (initialized) {
                // Example: level "10" becomes event "level_10".
                String levelEvent = "level_" + level;
                AppEventsLogger.newLogger(context).logEvent(levelEvent);
                Ut.base_i("WelvarenMediaFacebook", "FB角色升级事件:" + levelEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色登录事件
     *
     * @param context
     * @param roleId
     * @param roleName
     */
    public void trackLoginRole(Context context, String roleId, String roleName) {
        //FB角色登录事件
        try {
            if (initialized) {
                Bundle parameters = new Bundle();
                // Role id and name go in as the "fb_role_id" and "fb_role_name" string parameters.
                parameters.putString("fb_role_id", roleId);
                parameters.putString("fb_role_name", roleName);
                AppEventsLogger.newLogger(context).logEvent("Login role", parameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void trackRegister(Context context){
        //FB注册事件
        try {
            if (initialized) {
                // Uses Facebook's standard registration event name rather than a custom one.
                AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration");
                Ut.base_i("WelvarenMediaFacebook", "FB注册事件");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * fb中选服记录
     *
     * @param context
     * @param serverId
     */
    public void trackServer(Context context, String serverId) {
        try {
            if (initialized) {
                Bundle bundle = new Bundle();
                bundle.putString("fb_server_id", serverId);
                AppEventsLogger.newLogger(context).logEvent("Server", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param amount
     * @param orderId
     */
    public void trackPurchase(Context context, String amount, String orderId) {
        //FB充值事件
        try {
            if (initialized) {
                // A null or non-numeric amount throws here, so no purchase is logged. A
                // double-based BigDecimal can carry binary fraction digits, for example "12.99"
                // does not become exactly 12.99.
                BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(amount));
                Bundle parameters = new Bundle();
                if (!Ut.isStringEmpty(orderId)) {
                    parameters.putString("orderId", orderId);
                }
                // Adds the send time as epoch milliseconds in string form.
                parameters.putString("time", String.valueOf(System.currentTimeMillis()));
                // Currency.getInstance throws for a code that is not ISO 4217; the catch below
                // swallows it and the purchase is dropped.
                AppEventsLogger.newLogger(context).logPurchase(bigDecimal, Currency.getInstance(EventLogManager.getInstance().getCurrency()), parameters);
                Ut.base_i("WelvarenMediaFacebook", "FB充值事件:" + amount + ",单位：" + EventLogManager.getInstance().getCurrency());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context
     */
    public void trackLogin(Context context) {
        try {
            if (initialized) {
                AppEventsLogger.newLogger(context).logEvent("Login");
                Ut.base_i("WelvarenMediaFacebook", "FB登录事件");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackCreateRole(Context context, final String roleId){
        try {
            if (initialized) {
                Bundle parameters = new Bundle();
                // The parameter key is the event name itself, and its value is the role id.
                parameters.putString("Create role", roleId);
                AppEventsLogger.newLogger(context).logEvent("Create role", parameters);
                Ut.base_i("WelvarenMediaFacebook", "FB创角事件");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void trackJoinGangs(Context context) {
        //FB加入帮派事件
        try {
            if (initialized) {
                Bundle parameters = new Bundle();
                // The parameter is present but its value is an empty string.
                parameters.putString("Join Gangs", "");
                AppEventsLogger.newLogger(context).logEvent("Join Gangs", parameters);
                Ut.base_i("WelvarenMediaFacebook", "FB加入帮派事件");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 新手引导
     */
    public void trackTutorialComplete(Context context, String contentId) {
        // No try block, so an exception from the logger reaches the caller. A null or empty
        // contentId is sent as "".
        if (initialized) {
            Bundle parameters = new Bundle();
            parameters.putString("fb_content_id", StringUtils.isEmpty(contentId) ? "" : contentId);
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_tutorial_completion", parameters);
            Ut.base_i("WelvarenMediaFacebook", "fb新手引导事件");
        }
    }

    /**
     * FB向世界说话事件
     *
     * @param context
     */
    public void trackSpeak(Context context) {
        //FB向世界说话事件
        try {
            if (initialized) {
                Bundle parameters = new Bundle();
                // The event carries one "speak" parameter with an empty value, like the marry and
                // join-gang events.
                parameters.putString("speak", "");
                AppEventsLogger.newLogger(context).logEvent("speak", parameters);
                Ut.base_i("WelvarenMediaFacebook", "FB向世界说话事件");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 自定义事件
     *
     * @param context
     * @param eventName
     */
    public void trackEvent(Context context, String eventName) {
        try {
            if (initialized) {
                Ut.base_i("WelvarenMediaFacebook", "eventName:" + eventName);
                // The name is passed through unchanged; unlike the Firebase wrapper, no characters
                // are removed.
                AppEventsLogger.newLogger(context).logEvent(eventName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结婚
     *
     * @param context
     */
    public void trackMarry(Context context) {
        try {
            if (initialized) {
                Bundle parameters = new Bundle();
                parameters.putString("Marry", "");
                AppEventsLogger.newLogger(context).logEvent("Marry", parameters);
                Ut.base_i("WelvarenMediaFacebook", "FB向结婚事件");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * context 需为 Activity
     */
    public void activateApp(Context context) {
        if (null == context || !initialized) {
            return;
        } else {
            // Casts context to Activity; any other Context throws ClassCastException, and nothing
            // here catches it.
            AppEventsLogger.activateApp(((Activity) context).getApplication());
        }
    }

}
