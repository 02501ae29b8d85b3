/*
 * Turns the check_user_pay response into exactly one listener outcome. On success with code 0 it
 * stores the parsed LimitInfo in LimitChecker's shared static field and then hands off to
 * LimitChecker.check, which decides whether to continue or show the dialog. An empty body, a
 * transport failure, a nonzero code or unparsable JSON lets the action continue through onNormal.
 */
package com.welvaren.sdk.base.login.limit;

import android.content.Context;

import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.d.util.JsonUtils;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the check_user_pay response. Every failure path calls onNormal.
 */
final class LimitCallback extends RequestCallBack {
    final Context context;
    final LimitScene type;
    final LimitListener listener;

    LimitCallback(Context context, LimitScene type, LimitListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Ut.base_e("43_userLimit", "response failed:" + s);
        if (listener != null) listener.onNormal();
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // A null or empty body lets the action go on, as a failed request does.
        if (responseInfo == null || StringUtil.isEmpty((String) responseInfo.result)) {
            Ut.base_e("43_userLimit", "response login failed,responese is empty");
            if (listener != null) listener.onNormal();
            return;
        }
        Ut.base_i("43_userLimit", "response login limit success : " + (String) responseInfo.result);
        JSONObject json = null;
        try {
            json = new JSONObject((String) responseInfo.result);
            // A body without "code" reads as -1, so it takes the failure branch rather than being
            // treated as success.
            int error = JsonUtils.optJsonInt(json, "code", -1);
            if (error == 0) {
                // With code 0, parse returns this, so limitInfo is non-null here; it must be set
                // before check, because check and the dialog buttons read this static field.
                LimitChecker.limitInfo = new LimitInfo().parse(json);
                LimitChecker.check(context, type, listener);
            } else {
                // The server's "content" is only logged here; the listener gets no message.
                String msg = JsonUtils.optJsonString(json, "content", "");
                //查询失败 直接放行
                if (listener != null) listener.onNormal();
                Ut.base_i("43_userLimit", "response failed,msg:" + msg);
            }

        } catch (JSONException e) {
            Ut.base_e("43_userLimit", "parse json error  " + e.getMessage());
            if (listener != null) listener.onNormal();
        }
    }
}
