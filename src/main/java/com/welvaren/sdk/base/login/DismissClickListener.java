/*
 * Dialog button whose only effect is dismissing its dialog, whichever button index was pressed.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    DismissClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
