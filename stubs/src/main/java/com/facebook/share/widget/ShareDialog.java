package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook share dialog (the service can't be had here). show starts the share
 * page for a result, with the link as its data, as the real SDK does; the page's answer, forwarded
 * by the game's onActivityResult through the CallbackManager, tells the callback: RESULT_OK is a
 * post (its id in the extra "post_id"), anything else a cancel.
 */
public class ShareDialog {

    /** The request code of the share page, as the real SDK's. */
    public static final int REQUEST_CODE = 64207;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds for one answer only, since the manager clears it; the real SDK keeps it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((com.facebook.login.LoginManager.ResultDispatcher) callbackManager).share = callback;
    }

    public void show(ShareLinkContent content) {
        Intent page = new Intent().setClassName(activity, "com.facebook.FacebookActivity")
                .setData(content.getContentUrl());
        activity.startActivityForResult(page, REQUEST_CODE);
    }

    /** Called by the CallbackManager with the share page's answer for its callback. */
    public static boolean onShareResult(FacebookCallback<Sharer.Result> target, int resultCode, Intent data) {
        if (target == null) {
            return false;
        }
        // Any other result becomes onCancel; onError, used by the real dialog for failures, is
        // never called.
        if (resultCode == Activity.RESULT_OK) {
            target.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
        } else {
            target.onCancel();
        }
        return true;
    }
}
