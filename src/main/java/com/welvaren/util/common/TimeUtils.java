/*
 * Returns wall-clock milliseconds since the epoch from a new Date.
 */
package com.welvaren.util.common;

import java.util.Date;

public class TimeUtils {

    public static long currentTimeMillis() {
        return new Date().getTime();
    }
}
