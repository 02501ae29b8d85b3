/*
 * Sends an explicit broadcast to SdkReceiver and checks that it reaches SdkHandleReceiver by
 * looking for that class's log line.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shell receiver declared in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SdkReceiverTest {

	@Test
	public void aBroadcastReachesSdkHandleReceiver() {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.welvaren.sdk.PING").setClass(app, SdkReceiver.class));
		// Broadcasts are delivered on the main looper, so the looper is idled before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// logged is SdkServiceTest's helper that searches ShadowLog by tag.
		assertTrue(SdkServiceTest.logged("SdkHandleReceiver", "onReceive, com.welvaren.sdk.PING"));
	}
}
