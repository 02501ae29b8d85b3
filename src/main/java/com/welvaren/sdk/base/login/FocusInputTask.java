/*
 * A Thread whose run gives keyboard focus to a login page's input field and then clears the
 * manager's focusPending flag.
 */
package com.welvaren.sdk.base.login;

import com.welvaren.sdk.base.login.panel.AbstractLoginView;

/**
 * Moves focus to the input field of the given panel, if it is one of the two known view types.
 */
class FocusInputTask extends Thread {
    final LoginManager loginManager;
    final BaseLoginComponent viewBase;

    FocusInputTask(LoginManager loginManager, BaseLoginComponent loginPanel) {
        this.loginManager = loginManager;
        this.viewBase = loginPanel;
    }

    @Override
    public void run() {
        // A page of neither type gets no focus change; if the matched field or its editText is
        // null, run throws before the flag is cleared.
        if (this.viewBase instanceof AbstractLoginView) {
            ((AbstractLoginView) this.viewBase).accountPanel.editText.requestFocus();
        } else if (this.viewBase instanceof LoginFormView) {
            ((LoginFormView) this.viewBase).form.editText.requestFocus();
        }
        // Cleared even when the panel matched neither type, so no focus request is left pending.
        this.loginManager.focusPending = false;
    }
}
