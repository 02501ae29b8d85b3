/*
 * Handles the delete button on a user row: it reads the row's UserItemHolder from the view tag and
 * asks for confirmation in a dialog that names the user. Confirm goes to ConfirmDeleteListener and
 * cancel to CancelDeleteListener.
 */
package com.welvaren.sdk.base.login.panel;

import android.app.AlertDialog;
import android.view.View;

import com.welvaren.sdk.StringRes;

class DeleteUserClickListener implements View.OnClickListener{

    /**
     * Package-visible so the dialog listeners can reach the panel through it.
     */
    final AbstractLoginView owner;

    DeleteUserClickListener(AbstractLoginView v) {
        this.owner = v;
    }

    @Override
    public void onClick(View view) {
        UserItemHolder itemHolder = ((UserItemHolder) view.getTag());
        AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getHostContext());
        // The message is the localized prefix, then the userName, then "?".
        String message = StringRes.getString("確定刪除用戶") + itemHolder.user.userName + "?";
        dialog.setMessage(message);
        String confirm = StringRes.getString("確定");
        dialog.setPositiveButton(confirm, new ConfirmDeleteListener(this, itemHolder));
        String cancel = StringRes.getString("取消");
        dialog.setNegativeButton(cancel, new CancelDeleteListener(this));
        dialog.show();
    }
}
