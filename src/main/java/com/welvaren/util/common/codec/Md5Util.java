/*
 * Hashes text into a lower-case MD5 hex string.
 */
package com.welvaren.util.common.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes. A null input gives null.
     */
    public static String md5(String string) {
        if (string == null) {
            return null;
        }
        try {
            // Fixing UTF-8 keeps the digest the same whatever the device's default charset is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff makes a byte of -1 print as "ff", and %02x pads 10 to "0a", so
                // the 16 bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
