/*
 * Builds one 40dp-high row for the portrait account list: an outlined name on the left, an image
 * to its right and an image button at the right edge, all in one RelativeLayout. The row and the
 * button send clicks to the owner's itemClickListener, and the image and button carry this holder
 * as their tag so that listener can reach the row's parts. Each new holder also stores its row in
 * owner.rowContainer, replacing the one stored before.
 */
package com.welvaren.sdk.base.login.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvaren.sdk.base.login.view.OutlineTextView;
import com.welvaren.sdk.base.ui.DensityUtil;

class AccountRowHolder {
    final PortraitLoginView owner;
    final OutlineTextView nameText;
    final ImageView iconView;
    final ImageButton actionButton;
    final RelativeLayout rowLayout;
    /**
     * Reused for each child in turn; every child keeps the params object that was current when it
     * was added.
     */
    RelativeLayout.LayoutParams layoutParams;

    AccountRowHolder(PortraitLoginView owner, Context context) {
        this.owner = owner;
        this.rowLayout = new RelativeLayout(context);
        rowLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp(40)));
        rowLayout.setBackgroundDrawable(DensityUtil.createSelector(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(0xFFEEEEEE)));
        rowLayout.setOnClickListener(owner.itemClickListener);
        // The addView calls below go through owner.rowContainer, so this assignment must come
        // before them.
        this.owner.rowContainer = rowLayout;

        OutlineTextView tv = new OutlineTextView(context);
        // A fixed id lets the image's RIGHT_OF rule anchor to this view; it only needs to be
        // unique within the row.
        tv.setId(111111);
        this.layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp(90), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = DensityUtil.dp(15);
        tv.setOutlineColor(0xFF3D1300);
        tv.setFillColor(0xFFFFFFFF);
        tv.setLayoutParams(layoutParams);
        // Size is given in pixels, so the dp conversion alone decides the final text size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(16));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("UserName");
        this.nameText = tv;
        this.owner.rowContainer.addView(nameText, layoutParams);

        ImageView iv = new ImageView(context);
        this.layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp(160), ViewGroup.LayoutParams.MATCH_PARENT);
        this.layoutParams.leftMargin = DensityUtil.dp(3);
        this.layoutParams.addRule(RelativeLayout.RIGHT_OF, nameText.getId());
        iv.setLayoutParams(layoutParams);
        this.iconView = iv;
        iv.setTag(this);
        this.owner.rowContainer.addView(iconView, layoutParams);

        ImageButton btn = new ImageButton(context);
        this.layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp(45), DensityUtil.dp(40));
        layoutParams.rightMargin = DensityUtil.dp(10);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn.setLayoutParams(layoutParams);
        btn.setBackgroundDrawable(null);
        btn.setScaleType(ImageView.ScaleType.FIT_XY);
        btn.setOnClickListener(owner.itemClickListener);
        this.actionButton = btn;
        this.actionButton.setTag(this);
        this.owner.rowContainer.addView(actionButton);
    }

}
