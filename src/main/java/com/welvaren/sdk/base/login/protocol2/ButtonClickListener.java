/*
 * Click handler for a PolicyDialog that closes the dialog when its confirm button is tapped.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.view.View;

/**
 * 按钮点击监听
 */
class ButtonClickListener implements View.OnClickListener {
    final PolicyDialog owner;

    ButtonClickListener(PolicyDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View view) {
        // This is an identity check, so clicks from any other view are ignored.
        if (view == owner.confirmButton) {
            owner.dismiss();
        }
    }
}
