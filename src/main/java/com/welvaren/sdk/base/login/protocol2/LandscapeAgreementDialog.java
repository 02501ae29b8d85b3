/*
 * Landscape variant of PolicyDialog that lets the base class build its views and then resizes and
 * restyles them. It produces a white rounded panel sized from BaseLoginComponent's dialog
 * dimensions, a smaller title for one specific image, and a wide close button.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.helper.ViewStyler;

/**
 * 横屏协议弹层
 */
public class LandscapeAgreementDialog extends PolicyDialog {

    LandscapeAgreementDialog(Context context, String content, String imageName) {
        super(context, content, imageName);
    }

    @Override
    protected void buildLayout(Context context) {
        // The base layout runs first so that the settings below replace whatever it applied.
        super.buildLayout(context);
        ViewStyler.setRoundedBackground(rootLayout, "#FFFFFF", 4);
        ViewStyler.setLayoutGravity(rootLayout, DensityUtil.dpToPx(BaseLoginComponent.dialogWidth), DensityUtil.dpToPx(BaseLoginComponent.dialogHeight), Gravity.CENTER);


        ViewStyler.setLayoutSize(imageLayout, -1, DensityUtil.dpToPx(50.0F));
        // Calling equals on the literal means a null imageName simply falls through to the
        // 130x40dp size.
        if ("base_protocol_titile2_landscape.png".equals(imageName)) {
            ViewStyler.setLayoutSize(titleImage, DensityUtil.dpToPx(67.0F), DensityUtil.dpToPx(22.0F));
        } else {
            ViewStyler.setLayoutSize(titleImage, DensityUtil.dpToPx(130.0F), DensityUtil.dpToPx(40.0F));
        }
        ViewStyler.setLayoutSize(textLayout, -1, DensityUtil.dpToPx(174.0F));

        textLayout.setPadding(DensityUtil.dpToPx(60.0F), 0, DensityUtil.dpToPx(60.0F), 0);
        ViewStyler.setLayoutSize(contentText, -1, DensityUtil.dpToPx(166.0F));
        ViewStyler.setBoldText(contentText);
        contentText.setTextColor(Color.BLACK);
        // The dp value is converted to pixels and applied as a pixel size, so the text scales with
        // screen density but not with the user's font scale setting.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14.0F));

        ViewStyler.setLayoutSize(confirmButton, DensityUtil.dpToPx(290.0F), DensityUtil.dpToPx(40.0F));
        confirmButton.setImageDrawable(DrawableLoader.loadDrawable("base_user_protocol_close_landscape.png"));
    }
}
