/*
 * Null-and-length checks for strings.
 */
package com.welvaren.sdk.d.util;

public class StringUtils {
	
	public static boolean isNotEmpty(String filed) {
		// The literal "uk" also counts as empty here, so isNotEmpty is not the negation of
		// isEmpty.
		if (filed == null || filed.length() <= 0 || "uk".equals(filed)) {
			return false;
		}
		return true;
	}

	public static boolean isEmpty(String filed) {
		return filed == null || filed.length() == 0;
	}
}
