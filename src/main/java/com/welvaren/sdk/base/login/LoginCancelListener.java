/*
 * On cancel, passes the Bundle given at construction to the login listener's onComplete, so a
 * cancel is delivered as a completion with that bundle; with no listener set nothing happens.
 */
package com.welvaren.sdk.base.login;

import android.os.Bundle;

class LoginCancelListener implements CancelListener {

    final LoginManager loginManager;
    final Bundle result;

    LoginCancelListener(LoginManager loginManager, Bundle result) {
        this.loginManager = loginManager;
        this.result = result;
    }

    @Override
    public void onCancel() {
        if(loginManager.loginListener != null){
            loginManager.loginListener.onComplete(result);
        }
    }
}
