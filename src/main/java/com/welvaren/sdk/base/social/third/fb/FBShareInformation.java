/*
 * Singleton that keeps the activity, share content, CallbackManager and result callback set by
 * FBShareInit, and builds a new share dialog from them on each shareToFB. FBShareInit has to come
 * first, since the dialog is created from the stored activity. Success, cancel and error each end
 * in one call to the callback, when there is one.
 */
package com.welvaren.sdk.base.social.third.fb;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;

/**
 * Shares a link on Facebook through the Facebook share dialog. The result comes back through the
 * CallbackManager, to which the game forwards onActivityResult, and goes on to the callback.
 */
public class FBShareInformation {

	private static final FBShareInformation instance = new FBShareInformation();

	private Activity mActivity;
	private FBShareDoc mDoc;
	private CallbackManager mCallbackManager;
	private WelvarenSocialCallback mCallback;

	public static FBShareInformation getInstance() {
		return instance;
	}

	public void FBShareInit(Activity activity, FBShareDoc doc, CallbackManager callbackManager, WelvarenSocialCallback callback) {
		mActivity = activity;
		mDoc = doc;
		mCallbackManager = callbackManager;
		mCallback = callback;
	}

	public void shareToFB() {
		// Captured now, so a later FBShareInit does not redirect the result of a share that is
		// already showing.
		final WelvarenSocialCallback callback = mCallback;
		ShareDialog dialog = new ShareDialog(mActivity);
		// Each call registers a fresh callback for the new dialog on the stored CallbackManager.
		dialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				SdkLogger.logTagged("43_FB_SHARE", "post " + result.getPostId());
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onCancel() {
				if (callback != null) {
					callback.onFail("cancel");
				}
			}

			@Override
			public void onError(FacebookException error) {
				if (callback != null) {
					callback.onFail(error.getMessage());
				}
			}
		});
		// A missing doc or link shares content with no URL rather than failing here.
		String link = mDoc == null ? null : mDoc.link;
		dialog.show(new ShareLinkContent.Builder().setContentUrl(link == null ? null : Uri.parse(link)).build());
	}
}
