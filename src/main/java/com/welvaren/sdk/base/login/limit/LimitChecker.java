/*
 * Checks whether a user is restricted by the payment-abuse rules before a login or payment goes
 * on. queryLimit clears the cached result and sends a signed GET; LimitCallback stores the parsed
 * result in limitInfo and calls check, which either lets the action go on or shows a dialog whose
 * buttons report onLimit or onWarm. limitInfo is the state shared by the callback, this class and
 * both button listeners.
 */
package com.welvaren.sdk.base.login.limit;

import android.app.AlertDialog;
import android.content.Context;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.d.util.DateUtils;
import com.welvaren.sdk.d.util.ReflectUtils;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

public class LimitChecker {

    /**
     * Null both before the first reply and while a query is pending, so isForbidden is false in
     * that window.
     */
    static LimitInfo limitInfo = null;

    /**
     * The signature covers uid + clientId + timestamp + clientKey in that order, e.g. uid "42",
     * client "c", key "k" and timestamp T sign "42cTk"; the timestamp is in seconds, not
     * milliseconds.
     */
    private static RequestParams buildParams(String uid, String clientId, String clientKey) {
        final String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_id", uid);
        params.addQueryStringParameter("client_id", clientId);
        params.addQueryStringParameter("timestamp", timeStamp);
        String originalString = uid + clientId + timeStamp + clientKey;
        String sign = AppConfig.sign(originalString);
        params.addQueryStringParameter("sign", sign);
        return params;
    }

    /**
     * 限制消息
     */
    private static String buildMessage(LimitInfo info, LimitScene type) {
        // Default customer address, used when the platform config field cannot be read through
        // reflection.
        String customMail = "service@support.example";
        try {
            customMail = (String) ReflectUtils.getStaticFieldValue("com.ssjj.fnsdk.platform.FNConfigJP", "customerMailName", "service@support.example");
        } catch (Exception e) {
            // 读取失败时使用默认邮箱
        }
        String kefu = StringRes.get("您好！由於您的帳號儲值異常，系統將您賬號暫時凍結處理，請您聯繫客服處理");
        String waiting_msg = StringRes.get("您好！由於您的帳號儲值異常，系統於%s將您賬號暫時凍結處理，請您聯繫客服查詢情況並處理");
        String pay_msg = StringRes.get("您好！由於您的帳號儲值異常，系統無法提交您的儲值申請，系統於%s將您賬號暫時凍結處理，請您聯繫客服處理");
        // Each template has the default address swapped for the configured one, so the text shows
        // whichever address the config supplies.
        if (kefu.contains("service@support.example")) {
            kefu = kefu.replaceAll("service@support.example", customMail);
        }
        if (waiting_msg.contains("service@support.example")) {
            waiting_msg = waiting_msg.replaceAll("service@support.example", customMail);
        }
        if (pay_msg.contains("service@support.example")) {
            pay_msg = pay_msg.replaceAll("service@support.example", customMail);
        }
        // With info present, the freeze start date is filled into the template: PAY gets the
        // payment message, LOGIN and any other scene get the waiting message; without info the
        // undated text is used.
        if (info != null) {
            final String limitDate = DateUtils.formatTimestamp(info.punishStart);
            if (type == LimitScene.LOGIN) {
                return String.format(StringRes.get(waiting_msg), limitDate);
            } else if (type == LimitScene.PAY) {
                return String.format(StringRes.get(pay_msg), limitDate);
            } else {
                return String.format(StringRes.get(waiting_msg), limitDate);
            }
        }
        return StringRes.get(kefu);
    }

    /**
     * Decision table: missing context or info, not punished, or WARM during PAY all call onNormal
     * at once; FORBID in any scene, or WARM outside PAY, shows the dialog, and then the listener
     * is called only when a button is pressed.
     */
    public static void check(Context context, LimitScene type, LimitListener listener) {
        if (context == null || limitInfo == null) {
            //  检查失败，默认可以继续行为
            if (listener != null) listener.onNormal();
            return;
        }
        if (!limitInfo.punished) {
            if (listener != null) listener.onNormal();
            //正常
        } else {
            //已处罚
            if (limitInfo.status == LimitStatus.WARM && LimitScene.PAY == type) {
                // 警告， 并且为支付操作， 继续行为
                if (listener != null) listener.onNormal();
            } else {
                //弹出异常窗口
                showLimitDialog(context, buildMessage(limitInfo, type), listener);
            }
        }

    }


    private static void showLimitDialog(Context ctx, String message, LimitListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(StringRes.get("违规警告"));
        builder.setMessage(message);

        // The contact-support button appears only when the region code is "9"; the close button is
        // always present.
        if ("9".equals(WelvarenSDK.mRegion)) {
            builder.setPositiveButton(StringRes.get("聯繫客服"), new ServiceClickListener(listener, ctx));
        }
        builder.setNegativeButton(StringRes.get("關閉"), new CloseClickListener(listener));
        builder.create().show();
    }

    public static void queryLimit(Context context, String uid, LimitScene type, LimitListener listener) {
        // An empty uid returns without calling the listener at all, so the caller gets no outcome
        // in that case.
        if (StringUtil.isEmpty(uid)) return;
        // Cleared before sending so a previous user's result cannot be read while this request is
        // in flight.
        clearLimit();
        String path = ApiUrls.baseUrl + "api/user/check_user_pay";
        HttpUtils hu = new HttpUtils();
        RequestParams params = buildParams(uid, WelvarenSDK.mClientId, WelvarenSDK.mClientKey);
        Ut.base_i("43_userLimit", "request login limit ,url:" + path + ",uid:" + uid);
        hu.send(HttpMethod.GET, path, params, new LimitCallback(context, type, listener));
    }

    static boolean isForbidden() {
        return limitInfo != null && limitInfo.status == LimitStatus.FORBID;
    }

    private static void clearLimit() {
        limitInfo = null;
    }
}
