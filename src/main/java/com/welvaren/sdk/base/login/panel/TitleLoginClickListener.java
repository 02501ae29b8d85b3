/*
 * Calls onClickTitleLogin when the clicked view is the panel's googleButton and a callback is set.
 * Clicks on any other view are ignored.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class TitleLoginClickListener implements View.OnClickListener{
    private final AbstractLoginView owner;

    TitleLoginClickListener(AbstractLoginView v) {
        this.owner = v;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.callback == null) {
            return;
        }
        if (view == this.owner.googleButton) { // 登录
            owner.callback.onClickTitleLogin();
        }
    }
}
