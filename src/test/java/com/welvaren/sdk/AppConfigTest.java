/*
 * Checks AppConfig's hashing and its reversible cipher: sign and digest agree, and a value
 * encrypted with a key decrypts only with that same key.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.welvaren.sdk.base.util.KeyUtil;

import org.junit.Test;

/** Hashes and the cipher that DeviceInfo stores the device id with. */
public class AppConfigTest {

    @Test
    public void signsWithMd5Hex() {
        // The expected value is the 32-character lower-case hex MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppConfig.sign("abc"));
        assertEquals(AppConfig.sign("uid1client1700000000key"), AppConfig.digest("uid1client1700000000key"));
    }

    @Test
    public void decryptUndoesEncrypt() {
        // getKey returns its argument unchanged, so the key used is the literal itself.
        String key = KeyUtil.getKey("X3NzampfdWlkX3Bhc3Nf");
        String stored = AppConfig.encrypt("9f1c-device-id", key);
        assertTrue(stored.matches("[0-9a-f]+"));
        assertNotEquals("9f1c-device-id", stored);
        assertEquals("9f1c-device-id", AppConfig.decrypt(stored, key));
        // A wrong key yields "" rather than an exception or garbled text.
        assertEquals("", AppConfig.decrypt(stored, "other"));
    }
}
