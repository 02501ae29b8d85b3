/*
 * Persists the failed-login count as a long under "fail_count" in the "welvaren_location"
 * preferences, then passes the same count to RegionDialogUtil, which decides whether to show the
 * no-account notice.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;

import com.welvaren.sdk.prefs.PrefsWriter;

/**
 * Keeps the count of logins that found no account on this server.
 */
public class RegionCache {

    /**
     * Stores the count; from the third miss on the Europe-America-Africa server, the player is told
     * that the account may be on the other server.
     */
    public static void save(Context context, int failCount) {
        PrefsWriter.putLong(context, "welvaren_location", "fail_count", failCount);
        RegionDialogUtil.popNoAccountDialogIfAof(context, failCount);
    }
}
