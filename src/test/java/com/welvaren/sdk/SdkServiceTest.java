/*
 * Tests SdkService the way Android runs it. ServiceHandler queues a start intent, and run takes
 * that intent from the shadow application and drives create and startCommand. Outcomes are read
 * from whether the service stopped itself, whether the process was killed, and which lines appear
 * in ShadowLog.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Process;

import com.welvaren.sdk.base.handler.ServiceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The shell Service, started as Android starts it with the intents of ServiceHandler. */
@RunWith(RobolectricTestRunner.class)
public class SdkServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs the intent that the last startService left, as Android would. */
	private ServiceController<SdkService> run(int flags) {
		// Takes the intent the last startService left; it is null if none was queued.
		Intent intent = shadowOf(app).getNextStartedService();
		// The start id is always 1; flags let a test mark the intent as redelivered.
		return Robolectric.buildService(SdkService.class, intent).create().startCommand(flags, 1);
	}

	private ServiceController<SdkService> start(String action) {
		ServiceHandler.startServiceIntent(app, action);
		return run(0);
	}

	static boolean logged(String tag, String text) {
		// Matches by substring within each message under the tag, so a phrase such as "not base"
		// is found inside a longer line.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void onlyStopActionsFromBaseStopTheService() {
		// Ordinary actions must leave the service running.
		for (String action : new String[] {"checkVersion", "init", "start"}) {
			assertFalse(action, shadowOf(start(action).get()).isStoppedBySelf());
		}
		assertTrue(logged("SdkHandleService", "action start"));

		// A stop sent with _ssjj_from_ set to game must not stop the service, and the service logs
		// that it is not base.
		app.startService(ServiceHandler.newServiceIntent(app, "stop").putExtra("_ssjj_from_", "game"));
		assertFalse(shadowOf(run(0).get()).isStoppedBySelf());
		assertTrue(logged("SdkHandleService", "not base"));
	}

	@Test
	public void stopEndsTheServiceAndItsProcess() {
		for (String action : new String[] {"stop", "STOP_OLDER"}) {
			// Killed pids are cleared on each round, so the second action is judged on its own.
			ShadowProcess.clearKilledProcesses();
			ServiceController<SdkService> service = start(action);
			assertTrue(action, shadowOf(service.get()).isStoppedBySelf());
			// The kill is checked only after destroy, the last step of the service's life.
			service.destroy();
			assertTrue(action, ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void exitLogGoesOutOnAFreshStartOnly() {
		ServiceHandler.startServiceIntent(app, "action_send_exit_success_log");
		// START_FLAG_REDELIVERY marks a restarted intent, and the exit log must not go out then.
		run(Service.START_FLAG_REDELIVERY);
		assertFalse(logged("SocialLog", "sdk_exit"));
		// A fresh start of the same action does send the log.
		start("action_send_exit_success_log");
		assertTrue(logged("SocialLog", "operation=exit_success"));
	}

	@Test
	public void fbLiveStartsAndStopsTheRecorder() {
		// The bit rate and push URL extras reappear in the recorder's start log line, which the
		// check below reads.
		app.startService(ServiceHandler.newServiceIntent(app, "action_fb_live").putExtra("mBitRate", 2000000)
				.putExtra("resultCode", Activity.RESULT_OK).putExtra("mPushUrl", "rtmp://127.0.0.1/live/1"));
		run(0);
		assertTrue(logged("ScreenRecorder", "start 2000000 rtmp://127.0.0.1/live/1"));
		start("action_stop_fb_live");
		assertTrue(logged("ScreenRecorder", "stop"));
	}
}
