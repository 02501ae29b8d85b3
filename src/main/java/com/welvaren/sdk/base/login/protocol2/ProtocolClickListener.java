/*
 * One listener serves every clickable view of a NoticeView and tells them apart by comparing the
 * clicked view with the owner's fields.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.view.View;

/**
 * Clicks of the agreement notice: agree and disagree close it and tell the caller; the two icons
 * open the terms and the privacy policy.
 */
class ProtocolClickListener implements View.OnClickListener {
    final NoticeView owner;

    ProtocolClickListener(NoticeView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        if (view == owner.positiveButton) {
            // Dismisses before notifying, so the listener finds the notice already closed; with a
            // null listener the click only closes it.
            owner.dismiss();
            if (owner.listener != null) owner.listener.onAgree();
        } else if (view == owner.negativeButton) {
            owner.dismiss();
            if (owner.listener != null) owner.listener.onDisagree();
        } else if (view == owner.leftIcon || view == owner.rightIcon) {
            // Makes a new manager on every tap, so each icon click opens a fresh dialog; for the
            // terms, owner.isCompact true picks the landscape title file and false picks the
            // portrait one.
            ProtocolDialogManager manager = new ProtocolDialogManager();
            // The terms open under their own title; an empty name gives the privacy policy title.
            manager.setTitleImage(view == owner.leftIcon
                    ? "base_protocol_titile2_" + (owner.isCompact ? "landscape" : "portrait") + ".png" : "");
            manager.open(owner.context, "");
            manager.show();
        }
    }
}
