/*
 * Turns a tap in a portrait account row into a submit code: the holder comes from the view's tag
 * and the channel id from its icon's tag, matched like the landscape listener.
 */
package com.welvaren.sdk.base.login.binding;

import android.view.View;

class PortraitPlatformClickListener implements View.OnClickListener {

    final PortraitLoginView owner;

    PortraitPlatformClickListener(PortraitLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AccountRowHolder holder = (AccountRowHolder) v.getTag();
        // Views without a holder tag are ignored.
        if (holder != null) {
            String channelId = holder.iconView.getTag().toString();
            if (channelId.contains("4399")) {
                owner.notifySubmit(owner.defaultLoginCode);
            } else if (channelId.contains("facebook")) {
                owner.notifySubmit(1001);
            } else if (channelId.contains("google")) {
                owner.notifySubmit(1002);
            } else if (channelId.contains("twitter")) {
                owner.notifySubmit(1003);
            } else if (channelId.contains("apple")) {
                owner.notifySubmit(1008);
            }
        }
    }
}
