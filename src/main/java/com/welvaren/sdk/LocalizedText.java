package com.welvaren.sdk;

/**
 * The text lookup under another name: LocalizedText.get is StringRes.get.
 */
public class LocalizedText extends StringRes {
}
