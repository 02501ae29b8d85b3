/*
 * Enum singleton: the JVM builds INSTANCE, and its Translator, once.
 */
package com.welvaren.sdk.base.translate;

/**
 * Holds the one Translator.
 */
enum TranslatorHolder {
	INSTANCE;

	private final Translator translator = new Translator();

	Translator getTranslator() {
		return translator;
	}
}
