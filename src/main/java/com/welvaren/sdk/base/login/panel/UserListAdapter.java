/*
 * Supplies owner.userList to the dropdown ListView and reuses rows through the UserItemHolder kept
 * in each row's tag. It reads the list live on every call, so after the list changes the owner has
 * to call notifyDataSetChanged, as ConfirmDeleteListener does.
 */
package com.welvaren.sdk.base.login.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.db.User;

class UserListAdapter extends BaseAdapter {

    private final AbstractLoginView owner;

    UserListAdapter(AbstractLoginView v) {
        this.owner = v;
    }

    @Override
    public int getCount() {
        // When no list has been loaded the list is empty.
        return owner.userList == null ? 0 : owner.userList.size();
    }

    /**
     * Returns the position rather than the User, so listeners take the user from the row's holder.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemHolder holder;
        // New rows are built with the list view's context. Reused rows get their holder back from
        // the tag.
        if (convertView == null) {
            holder = new UserItemHolder(owner,  owner.userListView.getContext());
            convertView = holder.container;
            convertView.setTag(holder);
        } else {
            holder = (UserItemHolder) convertView.getTag();
        }

        // The user is reset before binding, so a position past the end of the list leaves the row
        // with no user.
        holder.user = null;
        if (owner.userList != null && position < owner.userList.size()) {
            User user = (User) owner.userList.get(position);
            holder.nameText.setText(user.userName);
            holder.user = user;
        }
        return convertView;
    }
}
