/*
 * One callback that hands the typed captcha text back to whoever asked for it.
 */
package com.welvaren.sdk.base.login;

/**
 * Receives the captcha that the user typed for the request that asked for one.
 */
interface CaptchaListener {
    void onSubmit(String captcha);
}
