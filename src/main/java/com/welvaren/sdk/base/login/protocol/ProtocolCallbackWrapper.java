/*
 * Forwards the user's answer in the agreement dialog to the wrapped callback, then stores that
 * answer, so a refusal makes the next checkAgreed show the dialog again. The callback runs before
 * the value is saved.
 */
package com.welvaren.sdk.base.login.protocol;

import android.content.Context;

import com.welvaren.sdk.base.login.protocol2.AgreementCallback;

final class ProtocolCallbackWrapper implements AgreementCallback {
    final AgreementCallback callback;
    final Context context;

    ProtocolCallbackWrapper(AgreementCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAgree() {
        if (callback != null) callback.onAgree();
        ProtocolHelper.saveAgreed(context, true);
    }

    @Override
    public void onDisagree() {
        if (callback != null) callback.onDisagree();
        ProtocolHelper.saveAgreed(context, false);
    }
}
