/*
 * Converts strings to and from Base64 text with Android's Base64 codec, encoding the string's
 * UTF-8 bytes with the DEFAULT flag. Each method returns an empty string if the UTF-8 charset
 * lookup throws.
 */
package com.welvaren.util.common.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String encodeBase64(final String text) {
        String result = "";

        try {
            byte[] bytes = text.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output and ends with a newline; for
            // example, "abc" becomes "YWJj\n".
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String decodeBase64(final String base64Str) {
        String result = "";

        try {
            byte[] bytes = base64Str.getBytes("UTF-8");
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here and reaches the caller.
            result = new String(Base64.decode(bytes, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
}
