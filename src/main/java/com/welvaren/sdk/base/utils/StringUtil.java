package com.welvaren.sdk.base.utils;

/**
 * base.util.StringUtil under a second package name.
 */
public class StringUtil extends com.welvaren.sdk.base.util.StringUtil {
}
