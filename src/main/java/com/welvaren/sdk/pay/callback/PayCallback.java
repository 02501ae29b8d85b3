package com.welvaren.sdk.pay.callback;

import com.welvaren.sdk.pay.config.PayParams;

/**
 * @功能:	支付面板事件回调
 */
public interface PayCallback
{
	/**
	 * 
	 * <b>支付事件通知</b><br>
	 * 
	 * @param eventKey 事件类型
	 * @param eventMsg 事件描述
	 * @param params 支付参数，可为null
	 */
	public void onEvent(int eventKey, String eventMsg, PayParams params);
	
}
