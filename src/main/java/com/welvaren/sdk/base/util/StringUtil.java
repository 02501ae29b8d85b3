/*
 * Adds blank and JSON-object checks to the inherited StringUtils methods.
 */
package com.welvaren.sdk.base.util;

import com.welvaren.sdk.d.util.StringUtils;

import org.json.JSONObject;

/**
 * StringUtils (isEmpty, isNotEmpty) with the blank and JSON checks.
 */
public class StringUtil extends StringUtils {

	/**
	 * True for null and for text of white space only.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * True when the text is a JSON object.
	 */
	public static boolean isJson(String s) {
		try {
			// Only an object parses: a JSON array such as "[1]", or plain text, throws and gives
			// false.
			new JSONObject(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
