/*
 * Reads the server region through WelvarenLanguage, and applies a changed region by relaunching
 * the app through its launch intent.
 */
package com.welvaren.sdk.base.login.chRegion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenLanguage;

/**
 * The stored server location as the region dialog reads it, and the game restart that applies a
 * new one.
 */
public class RegionPrefs {

    /**
     * @return "asia" or "europe", the value that Welvaren.changLocation stores
     */
    public static String getRegion() {
        return WelvarenLanguage.getLocation();
    }

    public static boolean isAsia() {
        // The comparison ignores case, and a null region counts as not asia, because
        // equalsIgnoreCase returns false for null.
        return "asia".equalsIgnoreCase(getRegion());
    }

    /**
     * Starts the game's launch Activity in a new task and closes the current one.
     */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent, such as for a package with no launcher Activity, nothing is
        // restarted.
        if (intent == null) {
            return;
        }
        // CLEAR_TASK together with NEW_TASK removes the Activities of the existing task, so the
        // game starts fresh and reads the new region.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Only an Activity can be finished; with any other Context the clear-task flag alone
        // removes the old screens.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
