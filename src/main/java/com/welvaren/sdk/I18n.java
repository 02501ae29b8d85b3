package com.welvaren.sdk;

/**
 * The text lookup under another name.
 */
public class I18n extends StringRes {

	public static String text(String key) {
		return get(key);
	}
}
