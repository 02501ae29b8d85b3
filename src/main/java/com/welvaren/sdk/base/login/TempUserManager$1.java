package com.welvaren.sdk.base.login;

import com.welvaren.sdk.LocalizedText;

/**
 * Goes on with the guest login once the device key has been fetched, or reports the failure.
 */
class TempUserManager$1 implements TempUserManager$OnGetSykeyListener {
    final TempUserManager tempUserManager;

    TempUserManager$1(TempUserManager tempUserManager) {
        this.tempUserManager = tempUserManager;
    }

    @Override
    public void onSuccess(String sykey) {
        tempUserManager.loginAsGuest();
    }

    @Override
    public void onFail() {
        if (tempUserManager.loginListener != null) {
            tempUserManager.loginListener.onLoginFail(LocalizedText.get("\u7db2\u7d61\u932f\u8aa4"), -1);
        }
    }
}
