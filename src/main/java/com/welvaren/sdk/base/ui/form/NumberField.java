/*
 * Numeric input that is added, hidden, to a given container: the constructor builds and attaches
 * it, show makes it visible and clear empties it. It reuses the account field's edit box but hides
 * the label and arrow, centers the text and draws a rounded outline.
 */
package com.welvaren.sdk.base.ui.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.ui.DensityUtil;

public class NumberField extends FormItem {

	private ViewGroup container;

	public NumberField(Context context, ViewGroup container) {
		super(context);
		this.container = container;
		build();
	}

	public void setHint(String hint) {
		inputField.editText.setHint(hint);
	}

	/**
	 * Runs once from the constructor; a second call would add the same root layout to the
	 * container again.
	 */
	public void build() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(40.0F));
		params.topMargin = DensityUtil.dp(10.0F);
		// Number-class input; the 50 character filter set below replaces any filters set earlier
		// on the edit box.
		inputField.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputField.editText.setGravity(Gravity.CENTER);
		inputField.labelView.setVisibility(View.GONE);
		inputField.arrowButton.setVisibility(View.GONE);

		// Two transparent gradient stops leave only the 1 dp blue stroke and the 3 dp rounded
		// corners visible.
		GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { Color.TRANSPARENT, Color.TRANSPARENT });
		bg.setCornerRadius(DensityUtil.dp(3.0F));
		bg.setStroke(DensityUtil.dp(1.0F), 0xFF3B579D);
		inputField.rootLayout.setBackgroundDrawable(bg);
		InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(50) };
		inputField.editText.setFilters(filters);
		inputField.rootLayout.setLayoutParams(params);
		container.addView(inputField.rootLayout);
		// default hide
		inputField.rootLayout.setVisibility(View.GONE);
	}

	public void show() {
		inputField.rootLayout.setVisibility(View.VISIBLE);
	}

	public void clear() {
		inputField.editText.setText("");
	}
}
