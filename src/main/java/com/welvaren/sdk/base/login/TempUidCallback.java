/*
 * Takes the device id from the uid lookup, stores it, and posts itself to LoginManager's handler,
 * so the id is checked on the handler's thread. A valid id goes on to loginAsGuest. Otherwise the
 * listener, when set, gets a failure with -1.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.db.UidCallback;

/**
 * Goes on with the guest login, on the main thread, once the device id lookup has ended, or
 * reports that the device has no usable id.
 */
class TempUidCallback implements UidCallback, Runnable {
    final TempUserManager tempUserManager;
    /**
     * Written in onFinish before the post, so run sees the value that was delivered.
     */
    private String uuid;

    TempUidCallback(TempUserManager tempUserManager) {
        this.tempUserManager = tempUserManager;
    }

    @Override
    public void onFinish(String uuid) {
        this.uuid = uuid;
        LoginManager.getInstance().handler.post(this);
    }

    @Override
    public void run() {
        if (tempUserManager.isValidTempId(uuid)) {
            tempUserManager.loginAsGuest();
        } else if (tempUserManager.loginListener != null) {
            tempUserManager.loginListener.onLoginFail(StringRes.get("\u904a\u5ba2\u767b\u5165\u5931\u6557"), -1);
        }
    }
}
