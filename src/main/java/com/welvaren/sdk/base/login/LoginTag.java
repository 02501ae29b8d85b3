/*
 * A plain mutable holder; a new tag has action 0 and null fields until the caller fills them.
 */
package com.welvaren.sdk.base.login;

/**
 * One account request as the login pages hand it to LoginManager: the action code (1 login,
 * 4 register, 6 phone register, 7 login and bind, 8 register and bind) and the fields sent with
 * it. It rides with the request as its user tag, so the answer is read with the action that asked.
 */
class LoginTag {
    int action;
    String name;
    String psw;
    String game_user;
    String captchaId;
    String captcha;
    String smsCode;
    /**
     * Binding requests set need_bind to "1" and game_bind_suid to the current user's uid, as
     * LoginViewListener does.
     */
    String need_bind;
    String game_bind_suid;

    LoginTag(LoginManager loginManager) {
    }

    /**
     * A copy of tag.
     */
    LoginTag(LoginManager loginManager, LoginTag tag) {
        // A field-by-field copy; the strings are immutable, so later edits to either tag's fields
        // do not affect the other.
        action = tag.action;
        name = tag.name;
        psw = tag.psw;
        game_user = tag.game_user;
        captchaId = tag.captchaId;
        captcha = tag.captcha;
        smsCode = tag.smsCode;
        need_bind = tag.need_bind;
        game_bind_suid = tag.game_bind_suid;
    }
}
