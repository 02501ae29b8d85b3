/*
 * Confirmation dialog button that closes the dialog and, only when the current page is a SubPage,
 * pops it with popPage(false); on any other page the click just dismisses.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    ConfirmCancelListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (loginManager.currentPage instanceof SubPage) {
            loginManager.popPage(false);
        }
    }
}
