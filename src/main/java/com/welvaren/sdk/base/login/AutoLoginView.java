/*
 * Non-cancelable dialog that holds the guest login panel and reports being shown and dismissed to
 * an optional LoginDialogCallback.
 */
package com.welvaren.sdk.base.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The login dialog of the simplified mode (LoginManager.showAllLoginType false): the guest and
 * Facebook panel, answered by GuestPanelClickListener. The listener follows it being shown and
 * dismissed.
 */
class AutoLoginView extends Dialog {
    /**
     * Optional; when null, show and dismiss go unreported. It may be set after construction,
     * because both hooks read it only when they fire.
     */
    private LoginDialogCallback listener;

    AutoLoginView(Context context) {
        super(context);
        // Back presses and outside taps do not close it; only a dismiss call does.
        setCancelable(false);
        setContentView(new GuestLoginPanel(context, new GuestPanelClickListener(LoginManager.getInstance())));
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogDismiss();
                }
            }
        });
    }

    void setListener(LoginDialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The listener runs after super.show, so the dialog is already showing when it is told.
        super.show();
        if (listener != null) {
            listener.onDialogShown();
        }
    }
}
