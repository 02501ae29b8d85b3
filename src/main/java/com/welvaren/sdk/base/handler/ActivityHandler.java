/*
 * Keeps the shell Activity it was given and provides an empty default for each lifecycle callback,
 * so a subclass overrides only the callbacks it needs. The static helpers point an Intent at the
 * shell Activity by class name and add the source and action extras.
 */
package com.welvaren.sdk.base.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity 的事件处理接口
 *
 */
public abstract class ActivityHandler {
	/** LOG TAG */
	private final static String TAG	= ActivityHandler.class.getSimpleName();
	/** SDK 外壳容器的 Activity */
	private Activity activity = null;
	
	public ActivityHandler(Activity owner) {
		activity = owner;
	}
	
	/**
	 * 取 Activity, 子类用于执行相关操作的
	 */
	protected Activity getActivity() {
		return activity;
	}
	
	/**
	 * 主 Activity 的相关回调
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public boolean onBackPressed() { return false; }
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onCreate(Bundle savedInstanceState) {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onPause() {}
	public void onRestart() {}
	public void onResume() {}
	public void onStart() {}
	public void onStop() {}

	/**
	 * 创建一个启动 SDK 外壳容器 Activity 的 intent
	 */
	public static Intent createIntent(Context context, String action) {
		Intent intent = new Intent();
		fillIntent(context, intent, action);
		return intent;
	}

	/**
	 * 将 SDK 外壳容器 Activity 的 intent 属性填充进去
	 */
	public static void fillIntent(Context context, Intent intent, String action) {
		// Naming the class explicitly replaces any component already set on the intent.
		// ServiceHandler uses the same extra keys for its service intents.
		intent.setClassName(context, "com.welvaren.sdk.SdkActivity");
		intent.putExtra("_ssjj_from_", "base");
		intent.putExtra("_ssjj_action_", action);
	}
	
	/**
	 * Works on the caller's intent, so extras already on it are kept. Any exception from starting
	 * the Activity is printed and swallowed, so the caller gets no failure signal.
	 */
	public static void openSdkActivity(Context context, Intent intent, String action) {
		try {
			fillIntent(context, intent, action);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
