/*
 * Passes keys through unchanged, and turns text such as a URL into an md5 string that can serve as
 * a cache file name.
 */
package com.welvaren.sdk.base.util;

import com.welvaren.sdk.AppConfig;

/**
 * Keys and cache names.
 */
public class KeyUtil {

	/**
	 * Hands its argument back unchanged.
	 */
	public static String getKey(String key) {
		return key;
	}

	/**
	 * A file name for the text (a URL, for one): its md5.
	 */
	public static String hashKey(String text) {
		return AppConfig.md5(text);
	}
}
