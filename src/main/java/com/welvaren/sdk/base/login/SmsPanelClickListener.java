/*
 * On click, calls restoreAccountField on the LoginManager and then showSmsPanel, in that order, so
 * the account field is restored before the panel changes.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

/**
 * Click handler that hides the soft keyboard before switching to the account panel.
 */
class SmsPanelClickListener implements View.OnClickListener {
    final LoginManager loginManager;

    SmsPanelClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(View v) {
        this.loginManager.restoreAccountField();
        this.loginManager.showSmsPanel();
    }
}
