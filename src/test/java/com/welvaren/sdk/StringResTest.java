/*
 * Checks StringRes lookups by switching the default Locale. A key with French text returns that
 * text, a key without it returns itself, and a Japanese locale returns the key.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** The text lookup: the held text for the current language, else the key. */
public class StringResTest {

    @Test
    public void givesHeldTextElseKey() {
        Locale saved = Locale.getDefault();
        // The default Locale is process-wide, so it is restored in finally for the tests that
        // follow.
        try {
            Locale.setDefault(Locale.FRENCH);
            assertEquals("Annuler", StringRes.get("取消"));
            assertEquals("Annuler", StringRes.getString("取消"));
            assertEquals("返回", StringRes.get("返回"));
            Locale.setDefault(Locale.JAPANESE);
            assertEquals("取消", StringRes.localize("取消"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
