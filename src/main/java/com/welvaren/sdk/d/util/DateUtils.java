/*
 * Turns numeric time strings and longs into Date objects and date text. formatTimestamp parses the
 * string, hands the number to toDate to settle its unit, then formats the result through
 * formatDate.
 */
package com.welvaren.sdk.d.util;

import com.welvaren.sdk.base.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static String formatTimestamp(String jsonTime) {
        String result = "";
        if (StringUtil.isEmpty(jsonTime)) {
            return result;
        }

        try {
            long longTime = Long.valueOf(jsonTime);
            Date date = toDate(longTime);
            result = formatDate(date, "yyyy-MM-dd ");

        } catch (Exception e) {
            // A non-numeric string makes Long.valueOf throw; the trace is printed and the empty
            // result is returned.
            e.printStackTrace();
        }

        return result;
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static Date toDate(long time) {
        long currentTime = 0;
        // Values below 10,000,000,000 are read as seconds and scaled to milliseconds, so
        // 1700000000 becomes 1700000000000, while a millisecond count passes through unchanged.
        if (time < 10000000000F) {
            currentTime = time * 1000;
        } else {
            currentTime = time;
        }
        return new Date(currentTime);
    }
}
