/*
 * Picks one image through the system chooser. pickImage stores the callback and opens the shell
 * Activity. onCreate launches the chooser, and onActivityResult passes on the picked Uri or null
 * and then finishes the Activity.
 */
package com.welvaren.sdk.base.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.welvaren.sdk.SdkActivity;

public class ImagePickHandler extends ActivityHandler{

	public ImagePickHandler(Activity owner) {
		super(owner);
	}
	/**
	 * Static, so the callback outlives the handler instance. Only one pick can be pending, and a
	 * second pickImage replaces the earlier callback.
	 */
	private static ValueCallback filePathCallback = null;

	/**
	 * Opens the shell Activity's image chooser; the picked image's Uri, or null, goes to callback.
	 */
	public static void pickImage(Context context, ValueCallback<Uri> callback) {
		filePathCallback = callback;
		openSdkActivity(context, new Intent(), SdkActivity.ACTION_IMAGE_PICK);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared after one delivery so it cannot fire twice. The Activity is finished even when
		// no callback is set.
		if(filePathCallback!=null){
			Uri result = data == null ? null : data.getData();
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		Intent chooser = Intent.createChooser(pick, "Select Image");
		getActivity().startActivityForResult(chooser, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
