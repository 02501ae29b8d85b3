/*
 * Base for views that collect a payment amount. It holds the context, the pay way and the
 * PayCallback that subclasses report to, and offers checkAmount to check typed input with toast
 * messages. Subclasses build their layout in buildView from their own constructor, adding children
 * to container, which is this layout itself.
 */
package com.welvaren.sdk.pay.amount;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.pay.callback.PayCallback;
import com.welvaren.util.Ut;

/**
 * 抽象类，如果需要用户自定义页面输入金额，可继承此抽象类
 *
 */
public abstract class BaseAmountView extends LinearLayout{
	protected Context context;
	protected LinearLayout container = this;
	protected int payWay;
	protected PayCallback callback;
	
	public BaseAmountView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * 构造界面，由子类的构造函数调用
	 */
	abstract void buildView();
	
	/**
	 * 设置SDK的事件回调
	 */
	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * 判断用户输入的金额是否符合要求
	 */
	protected boolean checkAmount(String amountStr, String minStr, String maxStr) {
		if (Ut.isOpenLog()) {
			return true;
		}
		
		if (StringUtil.isEmpty(amountStr)) {
			Toast.makeText(context, StringRes.get("金額不能為空"), Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(StringUtil.isEmpty(minStr)) {
			minStr = "0";
		}
		
		// Both bounds are compared as doubles. An empty minimum counts as 0 and an empty maximum
		// means no upper limit. Text that doesn't parse falls into the catch and is rejected with
		// no toast. Example: with a minimum of 120, input 100 shows the below-minimum toast and
		// returns false.
		try {
			double amount = Double.parseDouble(amountStr);
			if (amount < Double.parseDouble(minStr)) {
				Toast.makeText(context, StringRes.get("金額不能小於") + minStr, Toast.LENGTH_SHORT).show();
				return false;
			} else if (!StringUtil.isEmpty(maxStr) && amount > Double.parseDouble(maxStr)) {
				Toast.makeText(context, StringRes.get("金額不能超過") + maxStr, Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

}
