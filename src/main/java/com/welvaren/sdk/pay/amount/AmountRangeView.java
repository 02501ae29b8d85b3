/*
 * A white vertical panel where the user types a top-up amount for a chosen pay way and confirms
 * it. setPayWay fills minAmount and maxAmount from a fixed table, writes that range into the input
 * hint and clears the field. The confirm button passes clicks to ConfirmClickListener, which
 * checks the text against those same fields. buildView must run before setPayWay, because
 * setPayWay writes to inputField.
 */
package com.welvaren.sdk.pay.amount;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.form.NumberField;

public class AmountRangeView extends BaseAmountView{
	/**
	 * Bounds for the current pay way, set only by setRangeForPayWay. Both stay 0 until a known pay
	 * way is given, and an unknown pay way keeps the previous pair.
	 */
	int minAmount;
	int maxAmount;
	
	NumberField inputField;
	Button confirmButton;
	
	/**
	 * Field initializers run after super(context) and before buildView, so this listener already
	 * exists when buildView attaches it to the button.
	 */
	private OnClickListener clickListener = new ConfirmClickListener(this);
	
	public AmountRangeView(Context context){
		super(context);
		buildView();
	}
	
	/**
	 * Example: pay way 8 gives 120 to 200000. Any pay way other than 7, 8 or 9 leaves both bounds
	 * as they were.
	 */
	private void setRangeForPayWay(int payWay){
		switch (payWay) {
		case 7:
			this.minAmount = 120;
			this.maxAmount = 39999;
			break;
		case 8:
			this.minAmount = 120;
			this.maxAmount = 200000;
			break;
		case 9:
			this.minAmount = 120;
			this.maxAmount = 299999;
			break;
		default:
			break;
		}
	}

	@Override
	void buildView() {
		LayoutParams containerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		containerParams.weight = 1;
		container.setLayoutParams(containerParams);
		container.setBackgroundColor(Color.WHITE);
		container.setOrientation(LinearLayout.VERTICAL);
		
		inputField = new NumberField(context, container);
		inputField.show();
		
		confirmButton = new Button(context);
		LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		btnParams.topMargin=DensityUtil.dip2px(15);
		btnParams.gravity=Gravity.CENTER_HORIZONTAL;
		confirmButton.setLayoutParams(btnParams);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(20));
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setText(StringRes.get("儲值"));
		confirmButton.setPadding(60, 10, 60, 10);
		GradientDrawable normalDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0xFF3B579D,0xFF3B579D});
		GradientDrawable pressedDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[]{0xFF2D4EA1,0xFF2D4EA1});
		
		normalDrawable.setCornerRadius(DensityUtil.dip2px(3));
		pressedDrawable.setCornerRadius(DensityUtil.dip2px(3));
		
		StateListDrawable background = DensityUtil.createSelector(normalDrawable,pressedDrawable);
		
		confirmButton.setBackgroundDrawable(background);
		confirmButton.setOnClickListener(clickListener);
		container.addView(confirmButton);
	}
	
	public void setPayWay(int payWay) {
		this.payWay = payWay;
		setRangeForPayWay(payWay);
		
		// Example: pay way 7 builds the text 120~39999, which fills the %s of the hint.
		String rangeStr = minAmount + "~" + maxAmount;
		String hint = String.format(StringRes.get("請輸入%s點任意點數"), rangeStr);
		inputField.setHint(hint);
		inputField.clear();
	}
	

}
