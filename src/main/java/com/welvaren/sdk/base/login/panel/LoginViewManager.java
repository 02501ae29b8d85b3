/*
 * Creates a single login view for the given context and forwards the host's calls to it. All
 * forwarders except setAgreementChecked skip the call when loginView is null. setCallback must
 * come before anything that loads users, because loading users and submitting do nothing without a
 * callback.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.Context;

import com.welvaren.sdk.d.util.DrawableUtils;

public class LoginViewManager {
    private AbstractLoginView loginView;

    /**
     * The view is chosen once, by orientation at construction: landscape gets LoginView,
     * otherwise LoginPanel, and then initView runs.
     */
    public LoginViewManager(Context context) {
        loginView = createLoginView(context);
        loginView.initView();
    }

    private AbstractLoginView createLoginView(Context context) {
        if (DrawableUtils.isLandscape(context))
            return new LoginView(context);
        else
            return new LoginPanel(context);
    }

    /**
     * Reloads the users and updates the arrow visibility, closing the list if it became empty.
     */
    public void refresh() {
        if (loginView != null)
            loginView.updateUserList();
    }


    public void setLoginType(int loginType) {
        if (loginView != null)
            loginView.setLoginType(loginType);
    }
    public void setCallback(LoginViewCallback callback) {
        if (loginView != null)
            loginView.setCallback(callback);
    }
    /**
     * With false nothing happens. With true the first saved user is put into the fields.
     */
    public void reloadUsers(boolean remember) {
        if (loginView != null)
            loginView.reloadUsers(remember);
    }
    public void clearState() {
        if (loginView != null)
            loginView.clearState();
    }
    public void setAgreementChecked(boolean flag) {
        loginView.setAgreementChecked(flag);
    }
    public AbstractLoginView getLoginView() {
        return loginView;
    }
}
