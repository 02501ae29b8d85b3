package com.welvaren.sdk.d.util;

import android.content.Context;

public class ToastUtils {
    /**
     * Runs through runOnUiThread, so the toast may not show when called off the main thread with
     * a non-Activity context.
     */
    public static void showToast(Context context, String message) {
        ThreadUtils.runOnUiThread(context, new ToastRunnable(context, message));
    }
}
