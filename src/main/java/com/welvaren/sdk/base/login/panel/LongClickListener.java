/*
 * One long-click handler shared by several panel views. It compares the view against the panel's
 * fields and calls the matching callback hook.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class LongClickListener implements View.OnLongClickListener{
    private final AbstractLoginView owner;

    LongClickListener(AbstractLoginView v) {
        this.owner = v;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only the first matching view fires a hook. Views that match none reach no hook.
        if (this.owner.callback != null) {
            if (view == this.owner.submitIcon) {
                this.owner.callback.onLongClickSubmit();
            } else if (view == this.owner.accountPanel.labelView) {
                this.owner.callback.onLongClickIconUser();
            } else if (view == this.owner.passwordPanel.labelView) {
                this.owner.callback.onLongClickIconPsw();
            } else if (view == this.owner.titleImage) {
                this.owner.callback.onLongClickTitle();
            } else if (view == this.owner.titleRegIcon) {
                this.owner.callback.onLongClickTitleReg();
            }
        }
        // This check runs even without a callback and shows the saved users in a message dialog.
        if (view == this.owner.accountPanel.arrowButton) {
            owner.logUserList();
        }
        // Returns true for every view, which consumes the long press so no normal click follows
        // it.
        return true;
    }
}
