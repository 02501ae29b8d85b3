/*
 * Hides LoginView's dropdown user list when the full-size container behind the list is tapped.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LoginView loginView;

    DismissClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        loginView.hideUserList();
    }
}
