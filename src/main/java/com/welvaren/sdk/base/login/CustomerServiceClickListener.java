/*
 * Dialog button that opens the customer service web view using LoginManager's shared static
 * context, then dismisses the dialog that was clicked.
 */
package com.welvaren.sdk.base.login;

import android.content.DialogInterface;

import com.welvaren.sdk.base.social.SocialManager;

class CustomerServiceClickListener implements DialogInterface.OnClickListener {

    final LoginManager loginManager;

    CustomerServiceClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SocialManager.showCustomerWebView(LoginManager.context);
        dialog.dismiss();
    }
}
