/*
 * FrameLayout that resizes LoginManager.loginDialog's window to fill its parent in both width and
 * height each time it regains window focus. The null check skips the resize once
 * LoginDismissListener has cleared the dialog reference.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

class LoginFrameLayout extends FrameLayout {

    final LoginManager loginManager;

    LoginFrameLayout(LoginManager loginManager, Context context) {
        super(context);
        this.loginManager = loginManager;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && LoginManager.loginDialog != null) {
            // 获得焦点时让登录窗口铺满全屏
            WindowManager.LayoutParams lp = LoginManager.loginDialog.getWindow().getAttributes();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
            LoginManager.loginDialog.getWindow().setAttributes(lp);
        }
    }
}
