/*
 * Both methods write the tag and the message the same way, through SdkLogger.logTagged, and
 * neither filters by build or level.
 */
package com.welvaren.net;

import com.welvaren.sdk.d.util.SdkLogger;

/**
 * Tagged debug lines, written through the SDK's logger.
 */
public class DebugUtil {

    public static void debug(String tag, String msg) {
        SdkLogger.logTagged(tag, msg);
    }

    public static void dev(String tag, String msg) {
        SdkLogger.logTagged(tag, msg);
    }
}
