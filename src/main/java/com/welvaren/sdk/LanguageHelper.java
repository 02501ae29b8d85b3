package com.welvaren.sdk;

/**
 * The text lookup under another name: LanguageHelper.get is StringRes.get.
 */
public class LanguageHelper extends StringRes {
}
