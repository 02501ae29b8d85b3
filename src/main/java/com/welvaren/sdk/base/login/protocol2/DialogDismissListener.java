/*
 * Dismiss listener tied to a PolicyDialog; onDismiss has an empty body, so dismissing triggers
 * nothing through it.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.DialogInterface;

/**
 * 弹层消失监听器
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PolicyDialog owner;

    DialogDismissListener(PolicyDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
