package com.welvaren.util.common.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String encodeBase64(final String base64Str) {
        String lp_strResult = "";

        try {
            byte[] lp_buf = base64Str.getBytes("UTF-8");
            // Flag 0 is Base64.DEFAULT, which wraps long output and ends with a newline; for
            // example, "abc" becomes "YWJj\n".
            lp_strResult = Base64.encodeToString(lp_buf, 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return lp_strResult;
    }

    public static String decodeBase64(final String base64Str) {
        String lp_strResult = "";

        try {
            byte[] lp_buf = base64Str.getBytes("UTF-8");
            // Malformed input throws IllegalArgumentException, which is not caught here.
            lp_strResult = new String(Base64.decode(lp_buf, 0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return lp_strResult;
    }
}
