/*
 * Handles the contact-support button: it dismisses the dialog, reports onLimit for a forbidden
 * account or onWarm otherwise, and then opens the customer service web view.
 */
package com.welvaren.sdk.base.login.limit;

import android.content.Context;
import android.content.DialogInterface;

import com.welvaren.sdk.base.social.SocialManager;

final class ServiceClickListener implements DialogInterface.OnClickListener {
    final LimitListener listener;
    final Context context;

    ServiceClickListener(LimitListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (LimitChecker.isForbidden()) {
            listener.onLimit(LimitChecker.limitInfo, "帳號異常");
        } else {
            listener.onWarm();
        }
        SocialManager
                .showCustomerWebView(context);
    }
}
