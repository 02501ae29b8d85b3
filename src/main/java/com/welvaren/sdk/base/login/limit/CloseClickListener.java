/*
 * Handles the close button of the limit dialog: for a forbidden account it reports onLimit with
 * the account-abnormal text, for any other state it reports onWarm, and in both cases it dismisses
 * the dialog afterwards.
 */
package com.welvaren.sdk.base.login.limit;

import android.content.DialogInterface;

import com.welvaren.sdk.StringRes;
import com.welvaren.util.Ut;

final class CloseClickListener implements DialogInterface.OnClickListener {
    final LimitListener listener;

    CloseClickListener(LimitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Ut.base_i("43_userLimit", "click close limit dialog ");
        if (LimitChecker.isForbidden()) {
            if (listener != null) listener.onLimit(LimitChecker.limitInfo, StringRes.get("帳號異常"));
        } else if (listener != null) {
            listener.onWarm();
        }
        dialogInterface.dismiss();
    }
}
