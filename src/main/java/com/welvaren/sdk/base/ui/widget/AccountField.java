/*
 * Account name input: a labeled text field with an arrow image button added at the right end of
 * the row, plus a 50 character limit. The button shows the down arrow at first, and the up and
 * down drawables, each with a pressed state, are exposed so that callers can swap them. The button
 * size depends on screen orientation.
 */
package com.welvaren.sdk.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.d.util.DrawableUtils;

public class AccountField extends TextInputField {
	public final ImageButton arrowButton;
	public final Drawable arrowUpDrawable;
	public final Drawable arrowDownDrawable;
	/**
	 * Defaults to true but is overwritten from the context's orientation in the constructor.
	 */
	public boolean landscape = true;

	public AccountField(Context context) {
		super(context);
		landscape = DrawableUtils.isLandscape(context);
		// 显示前缀
		labelView.setText(StringRes.get("帳    號"));

		arrowButton = new ImageButton(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int verticalPadding = DensityUtil.dp(10);
		int horizontalPadding = DensityUtil.dp(10);
		// The arrow is 40 dp square in landscape and 35 dp in portrait with 10 dp padding on every
		// side, so FIT_XY scales the image into the remaining 20 or 15 dp.
		if (landscape) {
            params.width = DensityUtil.dp(40);
            params.height = DensityUtil.dp(40);
        } else {
            params.width = DensityUtil.dp(35);
            params.height = DensityUtil.dp(35);
        }
        arrowButton.setLayoutParams(params);
		arrowButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		arrowUpDrawable = DensityUtil.createStateDrawable(
				"base_login_arrow_up_gray.png",
				"base_login_arrow_up_gray_pressed.png");
		arrowDownDrawable = DensityUtil.createStateDrawable(
				"base_login_arrow_down_gray.png",
				"base_login_arrow_down_gray_pressed.png");
		arrowButton.setImageDrawable(arrowDownDrawable);
		arrowButton.setBackgroundDrawable(null);
		arrowButton.setScaleType(ImageView.ScaleType.FIT_XY);

		// Added after the base field's label, edit box and clear button, so it becomes the last
		// child in the row.
		rootLayout.addView(arrowButton);

		// 限制用户名的长度为50字符
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(50) };
		// setFilters replaces any earlier input filters on the edit box.
		editText.setFilters(filters);
	}

}
