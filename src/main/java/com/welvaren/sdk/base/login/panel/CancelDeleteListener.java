/*
 * Negative button of the delete-user dialog: it only dismisses the dialog and leaves the user list
 * and fields untouched.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
    private final DeleteUserClickListener parent;

    CancelDeleteListener(DeleteUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
