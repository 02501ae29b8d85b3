/*
 * Forwards each Service callback unchanged to one SdkHandleService, which does all the work.
 */
package com.welvaren.sdk;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.welvaren.sdk.base.SdkHandleService;
import com.welvaren.sdk.base.handler.ServiceHandler;

/**
 * The SDK's shell Service, named by the intents of ServiceHandler.newServiceIntent. Android starts
 * it; each callback goes to an SdkHandleService.
 */
public class SdkService extends Service {

	private ServiceHandler handler = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, which Android calls before any other callback here, so the other
		// callbacks use handler without a null check.
		handler = new SdkHandleService(this);
		handler.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The handler's return value decides the restart behaviour that Android applies.
		return handler.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding clients get whatever binder the handler returns, null included.
		return handler.onBind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return handler.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		handler.onRebind(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		handler.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.onDestroy();
	}
}
