/*
 * Back button of the password hint dialog: it records the pwd_hint_back_btn_clicked analytics
 * event and then dismisses the dialog.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.Analytics;

class PwdHintBackListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    PwdHintBackListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.logEvent(LoginManager.context, "pwd_07", "pwd_hint_back_btn_clicked", "");
        dialog.dismiss();
    }
}
