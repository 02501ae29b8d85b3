/*
 * Handles the response to the device key request that a guest login needs. Each outcome first
 * calls the base class and then logs under the "sk" prefix, and a cancelled request reaches no
 * listener. A JSON body with a sykey field and without the text error goes to onSuccess. Any other
 * non-empty body, and a transport failure, go to onFail when a listener is set.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.ErrorReporter;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.util.ToastUtil;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the sykey fetch and reports success or failure to the given listener.
 */
final class SykeyRequestCallback extends LoginRequestCallback {
    /**
     * Used only for the toast shown on an empty body.
     */
    final Context context;
    /**
     * May be null; every call checks it first, so with no listener the result is dropped.
     */
    final OnGetSykeyListener listener;

    SykeyRequestCallback(Context context, OnGetSykeyListener onGetSykeyListener) {
        this.context = context;
        this.listener = onGetSykeyListener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        log("sk", error, msg);
        // A cancelled request is never reported.
        if (!hasCancel() && this.listener != null) {
            this.listener.onFail();
        }
    }

    @Override
    public void onSuccess(ResponseInfo entity) {
        super.onSuccess(entity);
        log("sk", entity);
        if (!hasCancel()) {
            SdkLogger.logTagged(TempUserManager.logTag, "log finish");
            String str = (String) entity.result;
            if (StringUtil.isEmpty(str)) {
                // An empty body only shows a toast; the listener is not called.
                ToastUtil.show(this.context, StringRes.get("\u7372\u53d6\u6578\u64da\u932f\u8aa4\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61\uff01\n") + str);
            } else {
                // A body containing "error" anywhere is treated as failure, even when it is valid
                // JSON.
                if (StringUtil.isJson(str) && str.indexOf("error") < 0) {
                    try {
                        // For a body {"sykey":"k1"}, onSuccess receives k1. For {"code":1},
                        // getString throws, the error is reported and onFail follows below.
                        String sykey = new JSONObject(str).getString("sykey");
                        if (this.listener != null) {
                            this.listener.onSuccess(sykey);
                            // Returns after success, so onFail below runs only on a parse error, a
                            // rejected body or a null listener.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ErrorReporter.report(e);
                    }
                }
                // Reached when the body is not JSON, contains error, or lacks the sykey field.
                if (this.listener != null) {
                    this.listener.onFail();
                }
            }
        }
    }
}
