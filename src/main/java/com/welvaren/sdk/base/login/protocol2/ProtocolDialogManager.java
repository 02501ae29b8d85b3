package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;

import com.welvaren.sdk.d.util.DrawableUtils;

public class ProtocolDialogManager {
    private PolicyDialog dialog;
    /**
     * The theme is read when open() builds the dialog, so setTheme must be called first.
     */
    private String theme;

    private PolicyDialog createDialog(Context context, String imageUrl) {
        return DrawableUtils.isLandscape(context) ? new LandscapeAgreementDialog(context, imageUrl, theme)
                : new PortraitAgreementDialog(context, imageUrl, theme);
    }

    public void show() {
        // open() must run before this, because the dialog is null until then.
        dialog.show();
    }

    public void open(Context context, String content) {
        dialog = createDialog(context, content);
    }

    public void setTheme(String url) {
        theme = url;
    }
}
