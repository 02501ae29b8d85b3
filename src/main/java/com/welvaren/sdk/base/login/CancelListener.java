/*
 * A single no-argument callback; the implementer is not told which page was left.
 */
package com.welvaren.sdk.base.login;

/**
 * Told when the user leaves a page without finishing it.
 */
interface CancelListener {
    void onCancel();
}
