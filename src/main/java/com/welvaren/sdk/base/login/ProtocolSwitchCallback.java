/*
 * Result of the user agreement prompt shown before an account switch. Agreeing calls
 * startAccountSwitch with the saved context and listener. Refusing sends the listener, if any, a
 * DialogError with code -1000. That code differs from the -999 used for the login prompt, so a
 * listener can tell the two refusals apart.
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
class ProtocolSwitchCallback implements AgreementCallback{

    final LoginManager loginManager;
    final Context context;
    final WelvarenDialogListener listener;

    ProtocolSwitchCallback(LoginManager loginManager, Context context, WelvarenDialogListener listener){
        this.loginManager = loginManager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAgree() {
        Ut.base_i("同意协议，进行切换账号");
        loginManager.startAccountSwitch(context, listener);
    }

    @Override
    public void onDisagree() {
        Ut.base_e("未同意协议，切换账号失败");
        if (null != listener) {
            listener.onError(new DialogError("not agree protocol，switch failed", -1000, ""));
        }
    }
}
