/*
 * Passes the detail view's confirm event (key 103) to the panel's callback, keyed by the params'
 * payWay. It then steps the panel back. All other keys are ignored.
 */
package com.welvaren.sdk.pay.view;

import com.welvaren.sdk.pay.callback.PayCallback;
import com.welvaren.sdk.pay.config.PayParams;

class PayEventHandler implements PayCallback
{
	final PayPanelView panel;
	
	PayEventHandler(PayPanelView panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void onEvent(int eventKey, String eventMsg, PayParams params)
	{
		if (eventKey == 103) 
		{
			if (params != null) {
				if (panel.callback != null) {
					panel.callback.onEvent(params.getInt("payWay"), "点击确认回调", params);
				}
			}
			panel.handleBackPress();
			return;
		}
	}
}
