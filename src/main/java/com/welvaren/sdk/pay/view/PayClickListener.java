/*
 * Turns taps on the panel's buttons into panel actions, keyed by each view's Integer tag: 101
 * steps back, 102 reports a close, and any other tag opens a child list, opens a detail view, or
 * reports a payment choice.
 */
package com.welvaren.sdk.pay.view;

import android.view.View;

import com.welvaren.sdk.pay.amount.ChainButton;
import com.welvaren.util.Ut;

class PayClickListener implements View.OnClickListener
{
	final PayPanelView panel;
	
	PayClickListener(PayPanelView panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void onClick(View view)
	{
		if (view.getTag() == null) {
			return;
		}
		int type = ((Integer)view.getTag()).intValue();
		if (type == 101) 
		{
			panel.handleBackPress();
			return;
		}
		if (type == 102) 
		{
			if (panel.callback != null) 
			{
				panel.callback.onEvent(type, "关闭事件", null);
			}
			return;
		}
		
		try 
		{
			// Tags other than 101 and 102 belong to pay items. A view that is not a ChainButton
			// fails this cast, and the tap is dropped in the catch.
			ChainButton button = (ChainButton)view;
			if (button.hasChildren())
			{
				/**
				  * 点击父按钮逻辑*/
				panel.selectedPayType = type;
				Ut.base_i("SsjjThirdPay", "当前支付方式为："+ panel.selectedPayType);
				/**
				 * 显示返回按钮*/
				panel.setBackButtonVisible(true);
				panel.hideAllItems();
				button.showChildren();
				
			}
			else if (button.isChained()) 
			{
				/**
				  * 点击子按钮逻辑*/
				panel.showDetail(type, button.getText().toString());
			}
			else 
			{
				/**
				  * 点击单个支付方式按钮*/
				if (panel.callback != null) 
				{
					panel.callback.onEvent(type, "点击支付按钮", null);
				}
			}
		}
		catch (Exception exception)
		{
			
		}
	}

}
