/*
 * Picks the landscape or portrait NoticeView once, at construction, based on
 * DrawableUtils.isLandscape, then forwards show and the agreement callback to it. A later rotation
 * does not swap the variant.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;

import com.welvaren.sdk.d.util.DrawableUtils;

public class ProtocolDialogHelper {
    private NoticeView dialog;

    private NoticeView createDialog(Context context, int mode) {
        return DrawableUtils.isLandscape(context) ? new LandscapeProtocolDialog(context, mode)
                : new PortraitProtocolDialog(context, mode);
    }

    public ProtocolDialogHelper(Context ctx, int mode) {
        dialog = createDialog(ctx, mode);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Passes the callback through to the NoticeView's setListener.
     */
    public void setCallback(AgreementCallback callback) {
        if (dialog != null) {
            dialog.setListener(callback);
        }
    }
}
