/*
 * Portrait variant of NoticeView. After the base layout is built, it uses an image background for
 * the root, sets bold 13dp agreement text, and uses portrait images for the header icons and the
 * agree and disagree buttons, with a 60dp button row.
 */
package com.welvaren.sdk.base.login.protocol2;

import android.content.Context;
import android.util.TypedValue;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.helper.ViewStyler;

/**
 * 竖屏协议弹层
 */
public class PortraitProtocolDialog extends NoticeView {

    PortraitProtocolDialog(Context ctx, int mode) {
        super(ctx, mode);
    }

    @Override
    protected void buildLayout(Context context) {
        // This runs first so that the portrait styling below takes precedence.
        super.buildLayout(context);

        root.setBackgroundDrawable(DrawableLoader.loadDrawable("base_login_bg.png"));
        ViewStyler.setBoldText(agreementText);

        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(13.0F));
        // The 260 and 180 go through dpToPx, while the 15 after them is passed as given, without
        // conversion.
        ViewStyler.setLayoutMargins(agreementText, DensityUtil.dpToPx(260.0F), DensityUtil.dpToPx(180.0F), 15, 0, 0, 0);
        leftIcon.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_titile2_portrait.png"));
        ViewStyler.setLayoutSize(leftIcon, DensityUtil.dpToPx(120.0F), DensityUtil.dpToPx(33.0F));
        rightIcon.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_describe_portrait.png"));
        ViewStyler.setLayoutSize(rightIcon, DensityUtil.dpToPx(160.0F), DensityUtil.dpToPx(33.0F));
        ViewStyler.setLayoutSize(buttonRow, -1, DensityUtil.dpToPx(60.0F));
        positiveButton.setImageDrawable(DrawableLoader.loadDrawable("base_prtocol_agree_portrait.png"));
        negativeButton.setImageDrawable(DrawableLoader.loadDrawable("base_protocol_disAgree_portrait.png"));
    }
}
