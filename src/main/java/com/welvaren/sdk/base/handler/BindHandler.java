/*
 * Shows a short toast based on the shell Activity's result code: one message for RESULT_OK,
 * another for codes 1 to 3, and none for other codes.
 */
package com.welvaren.sdk.base.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welvaren.sdk.d.util.SdkLogger;

public class BindHandler extends ActivityHandler {

	public BindHandler(Activity owner) {
		super(owner);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkLogger.logTagged("sdk", "onActivityResult, " + requestCode + ", " + resultCode + ", " + data);

		String msg = null;
		// RESULT_OK is -1 and RESULT_CANCELED is 0, so they do not collide with the literal codes
		// 1 to 3.
		switch (resultCode) {
			case Activity.RESULT_OK:
				msg = "\u5df2\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\uff01";
				break;
			case Activity.RESULT_CANCELED:
				break;
			case 1:
			case 2:
			case 3:
				msg = "\u53d1\u9001\u7ed1\u5b9a\u7533\u8bf7\u5931\u8d25\uff01";
				break;
		}
		
		if (msg != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getActivity().getIntent();
		SdkLogger.logTagged("sdk", "onCreate, getIntent() = " + intent);
	}
}
