/*
 * Resubmits the login or registration that asked for a captcha: it picks a loading message from
 * the current tag's action, then starts a new login with a tag carrying the entered captcha.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.StringRes;

class CaptchaSubmitListener implements CaptchaListener {

    final LoginManager loginManager;

    CaptchaSubmitListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onSubmit(String captcha) {
        LoginTag tag = loginManager.currentTag;
        String msg = "";
        // Actions 4, 5 and 6 show the registering text, 1 to 3 the logging-in text, 8
        // register-and-bind and 7 login-and-bind; any other action shows an empty message.
        if (tag.action == 4
                || tag.action == 6 || tag.action == 5) {
            msg = StringRes.localize("註冊中...");
        } else if (tag.action == 1
                || tag.action == 2 || tag.action == 3) {
            msg = StringRes.localize("登入中...");
        } else if (tag.action == 8) {
            msg = StringRes.localize("註冊并绑定中...");
        } else if (tag.action == 7) {
            msg = StringRes.localize("登入并绑定中...");
        }
        loginManager.showLoadingMessage(msg);
        // The captcha is set on a new LoginTag built from the current one, and that tag is what
        // startLogin receives.
        LoginTag newTag = new LoginTag(loginManager, tag);
        newTag.captcha = captcha;
        loginManager.startLogin(newTag);
    }
}
