/*
 * Two event callbacks plus a query, isDialogShowing, for the dialog's current state.
 */
package com.welvaren.sdk.base.login;

/**
 * Follows the simplified-mode login dialog (AutoLoginView) as it is shown and dismissed.
 */
interface LoginDialogCallback {
    void onDialogShown();

    void onDialogDismiss();

    boolean isDialogShowing();
}
