/*
 * Bridges the dialog's own dismiss event to PayDialog.notifyDismiss, so the caller's listener runs
 * however the dialog closes.
 */
package com.welvaren.sdk.pay;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final PayDialog payDialog;

    PayDialogDismissListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        payDialog.notifyDismiss();
    }
}
