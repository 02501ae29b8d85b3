/*
 * Portrait variant of PolicyDialog. After the base layout is built, it gives the root an image
 * background at a fixed 320x350dp, centered. It also sizes the title, the text area, the content
 * text and the close button for portrait.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.helper.ViewStyler;

/**
 * 竖屏协议弹层
 */
public class PortraitAgreementDialog extends PolicyDialog {

    PortraitAgreementDialog(Context context, String content, String imageName) {
        super(context, content, imageName);
    }

    @Override
    protected void buildLayout(Context context) {
        // The base layout is built first, so the portrait settings below override it.
        super.buildLayout(context);
        rootLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_bg.png"));
        ViewStyler.setLayoutGravity(rootLayout, DensityUtil.dpToPx(320.0F), DensityUtil.dpToPx(350.0F), Gravity.CENTER);

        ViewStyler.setLayoutSize(imageLayout, -1, DensityUtil.dpToPx(60.0F));
        // The title size is always 130x40dp. Unlike landscape, imageName is not checked here.
        ViewStyler.setLayoutSize(titleImage, DensityUtil.dpToPx(130.0F), DensityUtil.dpToPx(40.0F));
        ViewStyler.setLayoutSize(textLayout, -1, DensityUtil.dpToPx(220.0F));
        // The text area gets its own background image inside the panel background and is padded
        // 60dp on each side.
        textLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("base_user_protocol_content_bg.png"));
        textLayout.setPadding(DensityUtil.dpToPx(60.0F), 0, DensityUtil.dpToPx(60.0F), 0);

        ViewStyler.setLayoutSize(contentText, -1, DensityUtil.dpToPx(180.0F));
        // Unlike the landscape variant, the text here is neither made bold nor recolored, so it
        // keeps whatever style the base class set.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(15.0F));
        ViewStyler.setLayoutSize(confirmButton, DensityUtil.dpToPx(140.0F), DensityUtil.dpToPx(40.0F));
        confirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_user_protocol_close_portrait.png"));
    }
}
