/*
 * Checks that KeyUtil.getKey returns the string it is given, unchanged.
 */
package com.welvaren.sdk.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The key function hands its argument back unchanged. */
public class KeyUtilTest {

    @Test
    public void getKeyGivesArgumentBack() {
        assertEquals("c3NqanN5X2hrL2dhbWU=", KeyUtil.getKey("c3NqanN5X2hrL2dhbWU="));
    }
}
