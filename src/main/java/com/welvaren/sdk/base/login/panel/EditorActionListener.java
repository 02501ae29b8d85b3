/*
 * Lets the keyboard's Done action submit the form through the panel's submitLogin, so it gets the
 * same type-3 substitution as the button.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener{
    private final AbstractLoginView owner;

    EditorActionListener(AbstractLoginView v) {
        this.owner = v;
    }


    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Done submits. Other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submitLogin();
            handled = true;
        }
        return handled;
    }
}
