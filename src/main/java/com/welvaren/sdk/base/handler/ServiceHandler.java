/*
 * Keeps the shell Service it was given and provides empty defaults for its callbacks. The static
 * helpers build explicit Intents for SdkService with source, package, version and action extras,
 * and use them to start or stop it.
 */
package com.welvaren.sdk.base.handler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.SdkService;
import com.welvaren.sdk.WelvarenSDK;

public abstract class ServiceHandler {
	/** LOG TAG */
	private final static String TAG = ActivityHandler.class.getSimpleName();
	/** SDK 外壳容器的 Service */
	private Service service = null;
	
	public ServiceHandler(Service owner) {
		service = owner;
	}
	
	/**
	 * 取 Service, 子类用于执行相关操作的
	 */
	protected Service getService() {
		return service;
	}
	
	/**
	 * Service 的相关回调
	 */
	public void onConfigurationChanged(Configuration newConfig) {}
	public IBinder onBind(Intent intent) { return null; } 
	public void onCreate() {}
	public void onDestroy() {}
	public void onRebind(Intent intent) {}
	public void onStart(Intent intent, int startId) {}
	/**
	 * START_STICKY_COMPATIBILITY lets the system restart the service after it is killed, but it
	 * does not guarantee that onStartCommand runs again.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) { return Service.START_STICKY_COMPATIBILITY; }
	public boolean onUnbind(Intent intent) { return false; }
	
	/**
	 * 创建的服务Service, 设置 SDK 外壳容器标识
	 */
	public static Intent newServiceIntent(Context context, String action) {
		// Targets the caller's own package.
		return newServiceIntent(context, context.getPackageName(), action);
	}
	/**
	 * packageName may belong to another app, and the extras record the calling package. The action
	 * extra is added only when it has non-blank text, so null or spaces leave it out.
	 */
	public static Intent newServiceIntent(Context context, String packageName, String action) {
		Intent intent = new Intent();
		intent.setPackage(packageName);
		intent.setClassName(packageName, SdkService.class.getName());
		intent.putExtra("_ssjj_from_", "base");
		intent.putExtra("_ssjj_from_package_", context.getPackageName());
		intent.putExtra("_ssjj_version_", WelvarenSDK.SDK_VERSION);
		if (action != null && action.trim().length() > 0) {
			intent.putExtra("_ssjj_action_", action);
		}
		return intent;
	}

	public static void startServiceIntent(Context context, String action) {
		Intent intent = newServiceIntent(context, action);
		context.startService(intent);
	}
	
	public static void stopServiceIntent(Context context) {
		// stopService matches the service by its component, so the "stop" extra does not affect
		// which service is stopped.
		Intent intent = newServiceIntent(context, "stop");
		context.stopService(intent);
	}
}
