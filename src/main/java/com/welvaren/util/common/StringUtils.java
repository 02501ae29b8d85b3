/*
 * String checks for emptiness and embedded HTML; the longer names forward to isEmpty.
 */
package com.welvaren.util.common;

import java.util.regex.Pattern;

/**
 * 字符串判断工具
 */
public class StringUtils {

    /**
     * An opening or closing tag such as "<p>", "<br/>" or "</div>".
     */
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?>");

    /**
     * Null or a zero-length string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isStringEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * True when the string holds a value, the inverse of isStringEmpty.
     */
    public static boolean isStringValue(String str) {
        return !isStringEmpty(str);
    }

    /**
     * 判断文本是否包含 HTML 标签
     */
    public static boolean isHtml(String str) {
        // find searches anywhere in the text, so "Hi <b>x" counts as HTML; null and "" are checked
        // first and give false.
        return !isEmpty(str) && HTML_TAG.matcher(str).find();
    }
}
