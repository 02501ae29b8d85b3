/*
 * The two callbacks that BindUserView calls for its buttons.
 */
package com.welvaren.sdk.base.login;

/**
 * The bind prompt as the Facebook-only simplified mode sees it: go on as a guest, or bind the
 * guest to Facebook.
 */
interface BindPromptListener {
    void onClickContinue();

    void onClickFBSubmit();
}
