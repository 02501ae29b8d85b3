/*
 * Connects the social login dialog's four outcomes to LoginManager. Cancel, dialog errors and
 * exceptions go unchanged to loginManager.loginListener. Completion logs an analytics event chosen
 * by the static LoginManager.loginPage and then hands the dialog's Bundle to validateLogin.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.Analytics;

/**
 * Receives the social login dialog result; with no callback set, every event except completion is
 * dropped.
 */
public class LoginWelvarenDialogListenerImpl implements WelvarenDialogListener {
    /**
     * The manager whose loginListener and validateLogin receive every outcome. loginListener is
     * read on each event rather than stored here, so a listener set or cleared after construction
     * still takes effect.
     */
    final LoginManager loginManager;

    public LoginWelvarenDialogListenerImpl(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onCancel() {
        if (this.loginManager.loginListener != null) {
            this.loginManager.loginListener.onCancel();
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // The success event logged depends on loginPage; both paths then take the same completion
        // route.
        if (LoginManager.loginPage == 2) {
            Analytics.logEvent(LoginManager.context, "guest_04", "guest_fb_bind_succeed", "");
        } else {
            Analytics.logEvent(LoginManager.context, "login_101", "login_fb_succeed", "");
        }
        // 13 is the action passed on with the raw Bundle; no JSON data comes with this path.
        this.loginManager.validateLogin(13, null, values);
    }

    @Override
    public void onError(DialogError e) {
        if (this.loginManager.loginListener != null) {
            this.loginManager.loginListener.onError(e);
        }
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
        if (this.loginManager.loginListener != null) {
            this.loginManager.loginListener.onWelvarenException(e);
        }
    }
}
