/*
 * Runs a Runnable on the main thread: inline when the caller is already there, otherwise posted
 * through an Activity.
 */
package com.welvaren.util.common;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

public class ThreadUtils {

    public static void runOnUiThread(Context activity, Runnable runnable) {
        if (activity == null || runnable == null) {
            return;
        }

        if (isMainThread()) {
            runnable.run();
        } else {
            // From a background thread, a context that is not an Activity means the runnable is
            // never run.
            if (activity instanceof Activity) {
                ((Activity) activity).runOnUiThread(runnable);
            }
        }
    }

    /**
     * 判断是否是主线程
     */
    public static boolean isMainThread() {
        // Compares the current thread with the thread of the main Looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
