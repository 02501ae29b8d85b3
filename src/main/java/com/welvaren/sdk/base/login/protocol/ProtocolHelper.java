/*
 * Shows the user agreement dialog and remembers whether the user accepted it. checkAgreed reads a
 * stored flag: if it is set, it calls onAgree at once; if not, it opens dialog type 2 with a
 * wrapper that saves the answer. Calling show directly does not save anything.
 */
package com.welvaren.sdk.base.login.protocol;

import android.content.Context;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;
import com.welvaren.sdk.base.login.protocol2.ProtocolDialogHelper;
import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;

public class ProtocolHelper {

    public static void show(Context context, int type, AgreementCallback callback) {
        ProtocolDialogHelper dialog = new ProtocolDialogHelper(context, type);
        dialog.setCallback(callback);
        dialog.show();
    }

    /**
     * 检查用户是否同意协议，若同意则直接调用回调onAgree，若没有同意，则弹框
     */
    public static void checkAgreed(Context context, AgreementCallback callback) {
        if (hasAgreed(context)) {
            if (callback != null) callback.onAgree();
            saveAgreed(context, true);
        } else {
            show(context, 2, new ProtocolCallbackWrapper(callback, context));
        }
    }

    private static boolean hasAgreed(Context context) {
        // The flag defaults to false, so on a first run, or after a refusal, the dialog is shown.
        return PrefsReader.getBoolean(context, "ssjj_protocol", "has_show", false);
    }

    static void saveAgreed(Context context, boolean flag) {
        PrefsWriter.putBoolean(context, "ssjj_protocol", "has_show", flag);
    }

}
