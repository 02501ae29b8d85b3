package com.welvaren.sdk.base.login;

/**
 * The two buttons of the simplified-mode bind prompt (BindUserView).
 */
interface BindListener {
    void onBind(BindUserView view);

    void onContinue(BindUserView view);
}
