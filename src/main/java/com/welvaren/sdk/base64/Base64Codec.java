/*
 * Static helpers that convert between strings and Base64 text: encoding takes the UTF-8 bytes of
 * the input, and decoding turns Base64 text back into bytes and builds a string from them.
 */
package com.welvaren.sdk.base64;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

    public static String encode(String source) {
        String result = "";
        try {
            byte[] bytes = source.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline; use
            // encodeWithFlags with Base64.NO_WRAP to avoid both.
            result = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encodeWithFlags(String source, int flags) {
        String result = "";
        try {
            byte[] bytes = source.getBytes("UTF-8");
            result = Base64.encodeToString(bytes, flags);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decode(String source) {
        String result = "";
        try {
            byte[] bytes = source.getBytes("UTF-8");
            result = new String(Base64.decode(bytes, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
