package com.welvaren.util.common.toast;

import android.content.Context;

import com.welvaren.util.common.ThreadUtils;

public class ToastUtil {

    /**
     * Wraps the text in a ToastTask and passes it, with the context, to ThreadUtils.runOnUiThread
     * instead of showing it here.
     */
    public static void show(Context context, String content){
        ThreadUtils.runOnUiThread(context, new ToastTask(context, content));
    }
}
