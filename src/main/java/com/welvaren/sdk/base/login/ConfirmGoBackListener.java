/*
 * Confirmation dialog button that dismisses the dialog and calls goBack only when loginManager's
 * current page is a SubPage; otherwise it only dismisses.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class ConfirmGoBackListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    ConfirmGoBackListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (loginManager.currentPage instanceof SubPage) {
            loginManager.goBack();
        }
    }
}
