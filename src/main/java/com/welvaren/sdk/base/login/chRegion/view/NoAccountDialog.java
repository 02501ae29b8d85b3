/*
 * Wraps one AlertDialog built in the constructor, with a message and a confirm button; the
 * button's null listener means a tap only dismisses the dialog.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.app.AlertDialog;
import android.content.Context;

import com.welvaren.sdk.StringRes;

/**
 * Tells the player that no account was found on this server and that an account of the other
 * server needs the region switch.
 */
public class NoAccountDialog {

    private final AlertDialog dialog;

    public NoAccountDialog(Context context) {
        // Both texts go through StringRes.get, so the wording shown depends on that lookup.
        dialog = new AlertDialog.Builder(context)
                .setMessage(StringRes.get("此大區沒有找到您的帳號，跨洲登錄的帳號請長按標題切換大區"))
                .setPositiveButton(StringRes.get("確    認"), null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
