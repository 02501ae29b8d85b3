package com.welvaren.sdk.base.login.panel;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener{
    private final AbstractLoginView owner;

    EditorActionListener(AbstractLoginView v) {
        this.owner = v;
    }


    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE. Other actions return false and keep their default
        // handling.
        if (actionId == 6) {
            owner.submitLogin();
            handled = true;
        }
        return handled;
    }
}
