/*
 * Runs a task on the main thread: directly when the caller is already there, and otherwise through
 * the Activity's runOnUiThread.
 */
package com.welvaren.sdk.d.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

public class ThreadUtils {
	/**
	 * 切换到UI线程
	 * @param context
	 * @param run
	 */
	public static void runOnUiThread(Context context, Runnable run) {
		if (context != null && run != null) {
			// Off the main thread with a non-Activity context, or with a null context or task, the
			// runnable is never run.
			if (isMainThread()) {
				run.run();
			} else if (context instanceof Activity) {
				((Activity) context).runOnUiThread(run);
			}
		}
	}
	
	/**
	 * 当前线程是否是主线程
	 * @return
	 */
	public static boolean isMainThread() {
		return Thread.currentThread() == Looper.getMainLooper().getThread();
	}
}
