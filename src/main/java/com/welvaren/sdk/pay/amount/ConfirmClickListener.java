/*
 * Click handler for the confirm button of AmountRangeView: it checks the typed amount against the
 * view's minAmount and maxAmount, and when the amount passes and a callback is set, it sends event
 * 103 with the pay way and amount in a PayParams.
 */
package com.welvaren.sdk.pay.amount;

import android.view.View;

import com.welvaren.sdk.pay.config.PayParams;

class ConfirmClickListener implements View.OnClickListener {
	final AmountRangeView owner;

	ConfirmClickListener(AmountRangeView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (v == this.owner.confirmButton) {
			String amountStr = this.owner.inputField.getText();
			if (this.owner.checkAmount(amountStr, String.valueOf(this.owner.minAmount), String.valueOf(this.owner.maxAmount)) && (this.owner.callback != null)) {
				PayParams data = new PayParams();
				data.putInt("payWay", this.owner.payWay);
				data.putString("amount", this.owner.inputField.getText());
				this.owner.callback.onEvent(103, "点击确认按钮", data);
			}
		}
	}
}
