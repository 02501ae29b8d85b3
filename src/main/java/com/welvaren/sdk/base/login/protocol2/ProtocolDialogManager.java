package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;

import com.welvaren.sdk.d.util.DrawableUtils;

public class ProtocolDialogManager {
    private PolicyDialog dialog;
    /**
     * The title image is read when open() builds the dialog, so setTitleImage must be called first.
     */
    private String titleImage;

    private PolicyDialog createDialog(Context context, String content) {
        return DrawableUtils.isLandscape(context) ? new LandscapeAgreementDialog(context, content, titleImage)
                : new PortraitAgreementDialog(context, content, titleImage);
    }

    public void show() {
        // open() must run before this, because the dialog is null until then.
        dialog.show();
    }

    public void open(Context context, String content) {
        dialog = createDialog(context, content);
    }

    public void setTitleImage(String imageName) {
        titleImage = imageName;
    }
}
