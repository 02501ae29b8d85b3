/*
 * Runs the SDK's background service logic through a ServiceHandler wrapper around a platform
 * Service. onStartCommand reads two string extras from each start intent and dispatches on the
 * action name. The stop actions end the service through stopSelf, and the exit action sends an
 * exit log. The live actions start or stop the ScreenRecorder singleton with a MediaProjection
 * built from the intent. Destroying the service kills the whole process.
 */
package com.welvaren.sdk.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import com.welvaren.recorder.ScreenRecorder;
import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.handler.ServiceHandler;
import com.welvaren.sdk.base.login.ExitLogger;
import com.welvaren.util.Ut;

import java.util.Timer;
import java.util.TimerTask;

public class SdkHandleService extends ServiceHandler {

	private static final String TAG = SdkHandleService.class.getSimpleName();
	
	private ServiceHandler delegate = null;
	private Service service = null;
	
	
	public SdkHandleService(Service service) {
		super(service);
		this.service = service;
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", SdkHandleService()");
	}

	/**
	 * A delay of zero or less stops the service at once. A positive delay, in milliseconds, runs
	 * stopSelf later on the background thread of a new Timer.
	 */
	private void scheduleStop(int delay){
		if(delay > 0)
			new Timer().schedule(new TimerTask() {
				public void run() {
					stopSelf();
				}
			}, delay);
		else
			stopSelf();
	}
	
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", onStartCommand, intent = " + intent);
		
		if(intent != null) {
			// Only intents whose from-extra equals "base", ignoring case, are handled; anything
			// else, including a missing extra, is just logged.
			if("base".equalsIgnoreCase(intent.getStringExtra("_ssjj_from_"))) {
				String action = intent.getStringExtra("_ssjj_action_");
				// The checkVersion and init actions are accepted but do nothing, and unknown
				// actions fall through with no effect.
				if("checkVersion".equalsIgnoreCase(action)) {
					
				} else if("init".equalsIgnoreCase(action)){
					
				} else if("start".equalsIgnoreCase(action)) {
					SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", action start");
				} else if("stop".equalsIgnoreCase(action)) {
					scheduleStop(0);
				} else if("stop_older".equalsIgnoreCase(action)) {
					scheduleStop(0);
				} else if("action_send_exit_success_log".equalsIgnoreCase(action)) {
					// Zero flags means this start is neither a redelivery nor a retry, so the exit
					// log is sent only on a fresh delivery.
					if (flags == 0) {
						if (service != null) {
							Ut.base_i("sdk log", "exitSuccessLog");
							ExitLogger.sendLog(service.getApplicationContext(),
									ExitLogger.EXIT_SUCCESS);
						}
					}
				} else if("action_fb_live".equalsIgnoreCase(action)) {
					Ut.base_i("sdk log", "action_fb_live");
					// Missing extras default to 0 for the bit rate and the result code, and the
					// same intent is passed as the projection's result data.
					int mBitRate = intent.getIntExtra("mBitRate", 0);
					int resultCode = intent.getIntExtra("resultCode", 0);
					String mPushUrl = intent.getStringExtra("mPushUrl");
					MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) service.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
					MediaProjection mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, intent);
					ScreenRecorder.getInstance().start(mBitRate, mPushUrl, mMediaProjection);
				} else if("action_stop_fb_live".equalsIgnoreCase(action)) {
					ScreenRecorder.getInstance().stop();
				}
			} else {
				SdkLogger.logTagged(TAG, "not base");
			}
		}
		
		// The service may be restarted after a kill, without a guaranteed new onStartCommand.
		return Service.START_STICKY_COMPATIBILITY;
	}

	@Override
	public void onCreate() {
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", onCreate");
	}

	@Override
	public void onDestroy() {
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", onDestroy");
		
	    	// Killing its own process ends everything else running in that process along with the
	    	// service.
	    	android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onStart(Intent intent, int startId) {
		
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return false;
	}

	@Override
	public void onRebind(Intent intent) {
		
	}

	public void stopSelf() {
		SdkLogger.logTagged(TAG, WelvarenSDK.SDK_VERSION + ", stop self");
		getService().stopSelf();
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
}
