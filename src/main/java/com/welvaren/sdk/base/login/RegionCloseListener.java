/*
 * Connects the region selection panel to LoginManager navigation. Each of the three callbacks only
 * calls goBack, so this listener never reads or stores a region choice.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.chRegion.RegionSelectListener;

/**
 * Every region panel action closes the region panel; back, cancel and confirm all do the same
 * thing here.
 */
class RegionCloseListener implements RegionSelectListener {
    final LoginManager loginManager;

    RegionCloseListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onBackClick() {
        this.loginManager.goBack();
    }

    @Override
    public void onCancelClick() {
        this.loginManager.goBack();
    }

    @Override
    public void onConfirmClick() {
        this.loginManager.goBack();
    }
}
