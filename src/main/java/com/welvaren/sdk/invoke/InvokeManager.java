/*
 * Accepts a named method call with params and a callback, but only logs the name and an error,
 * always returns false and never calls the listener.
 */
package com.welvaren.sdk.invoke;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.util.Ut;

public class InvokeManager {

	public static boolean invoke(Context context, String methodName,
			SsjjHaiWaiParams ssjjhaiWaiParams,
			SsjjHaiWaiListener ssjjHaiWaiListener) {
		Ut.base_i("InvokeManager", "invoke methodName = " + methodName);
		
		Ut.base_e("InvokeManager", "invoke methodName = " + methodName + ", method does not exist");
		return false;
	}
}
