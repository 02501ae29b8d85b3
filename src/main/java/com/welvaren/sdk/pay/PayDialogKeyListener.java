/*
 * Key listener for the pay dialog. It always returns false, so every key, back included, falls
 * through to the dialog's default handling, and that handling ignores back because the dialog is
 * non-cancelable.
 */
package com.welvaren.sdk.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 充值对话框按键监听
 */
class PayDialogKeyListener implements DialogInterface.OnKeyListener {
    final PayDialog payDialog;

    PayDialogKeyListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
        }
        return false;
    }
}
