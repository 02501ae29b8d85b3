/*
 * Checks that ConfigStore gives an empty string for a key never stored, and that a value put
 * through one instance is read back by a new one, so the value is kept outside the instance.
 */
package com.welvaren.sdk.base.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stored setting is read back by a later store. */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void keepsValue() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", new ConfigStore(context).get(context, "config_mailinfo"));
        new ConfigStore(context).put(context, "config_mailinfo", "{\"a.com\":\"http://127.0.0.1/\"}");
        assertEquals("{\"a.com\":\"http://127.0.0.1/\"}",
                new ConfigStore(context).get(context, "config_mailinfo"));
    }
}
