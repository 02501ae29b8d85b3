/*
 * When the login dialog is dismissed, resets loginManager's state and clears the static
 * loginDialog reference, which LoginFrameLayout checks for null before resizing.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {

    final LoginManager loginManager;

    LoginDismissListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        loginManager.resetState();
        LoginManager.loginDialog = null;
    }
}
