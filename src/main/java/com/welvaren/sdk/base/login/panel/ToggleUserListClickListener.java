/*
 * Toggles the saved-user dropdown: it hides it when it is visible, and otherwise reloads the users
 * and shows it through showPanel.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class ToggleUserListClickListener implements View.OnClickListener{
    private final AbstractLoginView owner;

    ToggleUserListClickListener(AbstractLoginView v) {
        this.owner = v;
    }


    @Override
    public void onClick(View view) {
        if (owner.isPanelVisible()) {
            owner.hideUserList();
        } else {
            owner.showPanel();
        }
    }
}
