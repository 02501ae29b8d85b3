package com.welvaren.util.common.toast;

import android.content.Context;

import com.welvaren.util.common.ThreadUtils;

public class ToastUtil {

    /**
     * Wraps the text in a ToastTask and passes it, with the context, to ThreadUtils.runOnUiThread3
     * instead of showing it here.
     */
    public static void show(Context context, String content){
        ThreadUtils.runOnUiThread3(context, new ToastTask(context, content));
    }
}
