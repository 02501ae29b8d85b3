/*
 * Tests the shell Activity with Robolectric. One test starts it for binding and feeds results to
 * onActivityResult, checking the toasts. The other starts it from the example game's image pick
 * and follows the chooser, the picked URI and the finish.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.base.handler.ActivityHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The shell Activity with the handler that its intent's action picks. */
@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {

	@Test
	public void bindShowsItsToastForSuccessAndFailure() {
		// With ACTION_BIND as the action, the shell handles its results with the bind handler.
		Intent intent = ActivityHandler.createIntent(RuntimeEnvironment.getApplication(), SdkActivity.ACTION_BIND);
		ShadowActivity shell = shadowOf(Robolectric.buildActivity(SdkActivity.class, intent).setup().get());
		// RESULT_OK and result code 2 each show a different toast; the exact texts are compared as
		// escaped strings.
		shell.callOnActivityResult(0, Activity.RESULT_OK, null);
		assertEquals("\u5df2\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\uff01", ShadowToast.getTextOfLatestToast());
		shell.callOnActivityResult(0, 2, null);
		assertEquals("\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\u5931\u8d25\uff01", ShadowToast.getTextOfLatestToast());
		// A cancel shows no toast, so the count stays at the two shown before.
		shell.callOnActivityResult(0, Activity.RESULT_CANCELED, null);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void imagePickOpensTheChooserAndHandsThePickedUriBack() {
		// The game's pick_image command starts the shell; getNextStartedActivity takes that intent
		// so the shell can be built from it here.
		GameActivity game = ExampleHost.play("pick_image", "http://127.0.0.1:5/");
		SdkActivity shellActivity = Robolectric.buildActivity(SdkActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		ShadowActivity shell = shadowOf(shellActivity);
		// The shell starts a chooser for a result, and the actual pick intent travels inside it as
		// EXTRA_INTENT.
		Intent chooser = shell.getNextStartedActivityForResult().intent;
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		Uri image = Uri.parse("content://media/external/images/media/7");
		// Returning a URI to the shell must pass it on to the game, which prints it, and must
		// finish the shell.
		shell.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
		assertTrue(GameActivity.printed.contains("picked " + image));
		assertTrue(shellActivity.isFinishing());
	}
}
