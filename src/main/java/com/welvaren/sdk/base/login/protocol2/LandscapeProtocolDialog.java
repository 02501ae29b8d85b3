/*
 * Landscape variant of NoticeView. After the base layout is built, it puts the root on a white
 * rounded background and sets bold 13dp agreement text in a 230x174dp box. It also swaps in
 * landscape images for the two header icons and for the agree and disagree buttons.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;
import android.util.TypedValue;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.helper.ViewStyler;

/**
 * 横屏协议弹层
 */
public class LandscapeProtocolDialog extends NoticeView {

    LandscapeProtocolDialog(Context ctx, int mode) {
        super(ctx, mode);
    }

    @Override
    protected void buildLayout(Context context) {
        // This must run before the overrides below, since the later setters win.
        super.buildLayout(context);

        ViewStyler.setRoundedBackground(root, "#FFFFFF", 4);
        ViewStyler.setBoldText(agreementText);

        // A dp-converted size given in pixel units keeps the text density-scaled while ignoring
        // the font scale setting.
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(13.0F));
        ViewStyler.setLayoutSize(agreementText, DensityUtil.dpToPx(230.0F), DensityUtil.dpToPx(174.0F));
        leftIcon.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_terms_landscape.png"));
        ViewStyler.setLayoutSize(leftIcon, DensityUtil.dpToPx(110.0F), DensityUtil.dpToPx(30.0F));
        rightIcon.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_landscape.png"));
        ViewStyler.setLayoutSize(rightIcon, DensityUtil.dpToPx(200.0F), DensityUtil.dpToPx(30.0F));
        ViewStyler.setLayoutSize(buttonRow, -1, DensityUtil.dpToPx(50.0F));
        positiveButton.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_agree_landscape.png"));
        negativeButton.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_disAgree_landscape.png"));
    }
}
