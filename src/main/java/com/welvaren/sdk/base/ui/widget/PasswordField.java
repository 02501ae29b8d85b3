/*
 * Password input: a labeled text field whose text is masked by the password input type, with an
 * appended toggle button whose checked state switches between hide and show images, plus a 32
 * character limit. The toggle starts unchecked, and its change listener receives this field.
 * Images, size and margins differ between landscape and portrait.
 */
package com.welvaren.sdk.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.d.util.DrawableUtils;

public class PasswordField extends TextInputField {
	public final ToggleButton toggleButton;
	private boolean landscape;

	public PasswordField(Context context) {
		super(context);
		landscape = DrawableUtils.isLandscape(context);
		// init widgets
		labelView.setText(StringRes.get("密    碼"));

		toggleButton = new ToggleButton(context);
		Drawable drawable;
		LinearLayout.LayoutParams params;
		// Landscape uses the landscape images with a 2 dp left and 8 dp right margin; portrait
		// uses 2 dp and 1 dp.
		if (landscape) {
			drawable = DensityUtil.createStateDrawable(
					"base_login_btn_psw_hide_landscape.png", "base_login_btn_psw_show_landscape.png",
					android.R.attr.state_checked);
			params = DensityUtil.createParams(drawable, 12.0F);
			params.leftMargin = DensityUtil.dp(2.0F);
			params.rightMargin = DensityUtil.dp(8.0F);
		} else {
			drawable = DensityUtil
					.createStateDrawable("base_login_btn_psw_hide.png",
							"base_login_btn_psw_show.png", android.R.attr.state_checked);
			params = DensityUtil.createParams(drawable, 36.0F);
			params.leftMargin = DensityUtil.dp(2.0F);
			params.rightMargin = DensityUtil.dp(1.0F);
		}
		toggleButton.setLayoutParams(params);
		toggleButton.setBackgroundDrawable(drawable);
		// Empty on and off texts leave only the background images visible in either state.
		toggleButton.setTextOn("");
		toggleButton.setTextOff("");

		rootLayout.addView(toggleButton);

		// Starts unchecked, matching the masked input type set next.
		toggleButton.setChecked(false);
		editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// event listeners
		toggleButton
				.setOnCheckedChangeListener(new PasswordToggleListener(this));

		// 限制密码最大长度
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(32) };
		// Replaces any filters set earlier on the edit box.
		editText.setFilters(filters);
	}

}
