/*
 * Receives the game limit check result. In each of its three outcomes (normal, warning and
 * limited) it continues the login by passing the stored action and user to onUserLoggedIn. A limit
 * therefore does not stop the login at this point.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.db.User;
import com.welvaren.sdk.base.login.limit.LimitListener;
import com.welvaren.sdk.base.login.limit.LimitInfo;

/**
 * 游戏限制回调
 */
class LimitCheckCallback implements LimitListener {

    final LoginManager loginManager;
    final int action;
    final User loginUser;

    LimitCheckCallback(LoginManager loginManager, int action, User loginUser){
        this.loginManager = loginManager;
        this.action = action;
        this.loginUser = loginUser;
    }

    @Override
    public void onNormal() {
        loginManager.onUserLoggedIn(action, loginUser);
    }

    @Override
    public void onWarm() {
        loginManager.onUserLoggedIn(action, loginUser);
    }

    @Override
    public void onLimit(LimitInfo info, String gameId) {
        loginManager.onUserLoggedIn(action, loginUser);
    }
}
