/*
 * Hosts SDK screens in one Activity: onCreate chooses a handler once, and every later callback is
 * forwarded to that handler.
 */
package com.welvaren.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.sdk.base.handler.ActivityHandler;
import com.welvaren.sdk.base.handler.BindHandler;
import com.welvaren.sdk.base.handler.ImagePickHandler;

/**
 * The SDK's shell Activity, opened by ActivityHandler.createIntent/openSdkActivity. The intent's
 * action picks the ActivityHandler that gets each callback; an unknown action finishes at once.
 */
public class SdkActivity extends Activity {

	/** The actions that ActivityHandler's intents carry. */
	public static final String ACTION_BIND = "bind";
	/**
	 * The "_ssjj_action_" extra must hold one of these exact strings.
	 */
	public static final String ACTION_IMAGE_PICK = "image_pick";

	/**
	 * Stays null when the action is unknown, which is why the forwarding callbacks check it.
	 */
	private ActivityHandler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getStringExtra("_ssjj_action_");
		if (ACTION_BIND.equals(action)) {
			handler = new BindHandler(this);
		} else if (ACTION_IMAGE_PICK.equals(action)) {
			handler = new ImagePickHandler(this);
		} else {
			finish();
			// Without this return, handler.onCreate would run on null.
			return;
		}
		handler.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (handler != null) {
			handler.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.onDestroy();
		}
	}
}
