package com.welvaren.sdk.log;

import android.util.Log;

/**
 * Info, debug and error all go to logcat under the same fixed tag.
 */
public class LogUtil {
	private static boolean enabled = false;
	
	public static void info(String content){
		Log.i("43test_base", content);
	}
	
	public static void debug(String content){
		Log.d("43test_base", content);
	}
	
	public static void error(String content){
		Log.e("43test_base", content);
	}
}
