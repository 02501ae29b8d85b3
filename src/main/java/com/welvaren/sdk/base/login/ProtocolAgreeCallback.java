/*
 * Result of the user agreement prompt shown before login. Agreeing starts the login with the saved
 * context and listener. Refusing sends the listener a DialogError with code -999 if a listener was
 * given; with a null listener a refusal is only logged.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.base.login.protocol2.AgreementCallback;
import com.welvaren.util.Ut;

/**
 * 同意协议
 */
class ProtocolAgreeCallback implements AgreementCallback{

    final LoginManager loginManager;
    final Context context;
    final WelvarenDialogListener listener;

    ProtocolAgreeCallback(LoginManager loginManager, Context context, WelvarenDialogListener listener){
        this.loginManager = loginManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAgree() {
        Ut.base_i("同意协议...");
        loginManager.startLogin(context, listener);
    }

    @Override
    public void onDisagree() {
        Ut.base_i("不同意协议，登录失败");
        if (listener != null) {
            listener.onError(new DialogError("have no agree Protocol", -999, ""));
        }
    }
}
