/*
 * Bridges the Apple web sign-in dialog to LoginManager. On success it takes id_token and code from
 * the result Bundle and calls loginWithApple with the current loginPlatform. Cancel, dialog errors
 * and SDK exceptions go unchanged to the manager's loginListener when one is set.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.util.Ut;

/**
 * Receives the Apple sign-in dialog result and passes the tokens on, or forwards failures to the
 * login callback.
 */
public class IosLoginWelvarenDialogListenerImpl implements WelvarenDialogListener {
    final LoginManager loginManager;

    public IosLoginWelvarenDialogListenerImpl(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onCancel() {
        // With no callback set, the cancel is dropped.
        if (this.loginManager.loginListener != null) {
            this.loginManager.loginListener.onCancel();
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // Any exception here, including one from a null Bundle, is only logged; the callback is
        // not notified.
        try {
            // Missing keys give null strings, which are passed on as they are; loginPlatform is
            // read when the dialog completes, not when it opened.
            this.loginManager.loginWithApple(values.getString("id_token"), values.getString("code"), LoginManager.loginPlatform);
        } catch (Exception e) {
            Ut.base_i("AppleLogin", "\u53c2\u6570\u89e3\u6790\u5931\u8d25");
        }
    }

    @Override
    public void onError(DialogError e) {
        // As with cancel, a null loginListener drops the error.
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
