/*
 * Handles a tap on a user row: it closes the dropdown first, then fills the fields from the row's
 * user through showUser.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;

class UserItemClickListener implements View.OnClickListener{
    private final AbstractLoginView owner;

    UserItemClickListener(AbstractLoginView v) {
        this.owner = v;
    }

    @Override
    public void onClick(View view) {
        UserItemHolder itemHolder = ((UserItemHolder) view.getTag());
        owner.hideUserList();
        // holder.user can be null when the adapter had no user for that row, and showUser(null)
        // then clears only the password.
        if (itemHolder != null) {
            owner.showUser(itemHolder.user);
        }
    }
}
