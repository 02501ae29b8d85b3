/*
 * Positive button of the delete-user dialog. It reaches the panel through the
 * DeleteUserClickListener that created it and deletes the row's user.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.welvaren.sdk.Analytics;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{

    private final UserItemHolder userHolder;
    private final DeleteUserClickListener parent;

    ConfirmDeleteListener(DeleteUserClickListener parent, UserItemHolder userHolder) {
        this.parent = parent;
        this.userHolder = userHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Deletion and clearing the field need a callback. The analytics event and the list
        // refresh run either way.
        if (parent.owner.callback != null) {
            parent.owner.callback.onDeleteUser(parent.owner, userHolder.user);

            String editTextString = "" + parent.owner.accountPanel.editText.getText().toString();
            // The account field is cleared only when it shows the deleted user's name exactly.
            if (editTextString.equals(userHolder.user.userName)) {
                parent.owner.accountPanel.editText.setText("");
            }
        }
        Analytics.onEvent(parent.owner.getHostContext(), "login_05", "login_del_user", "");
        // 重新读取用户列表数据
        parent.owner.loadUserList();
        parent.owner.updateUserList();
        ((BaseAdapter) parent.owner.userListView.getAdapter()).notifyDataSetChanged();
    }
}
