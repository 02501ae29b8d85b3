package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Interim stand-in (issue 10) for the IronSource ad SDK, which can't be had here: it starts and
 * keeps its listeners, and has no rewarded video to show.
 */
public class IronSource {
    private static LogListener logListener;
    private static RewardedVideoListener videoListener;

    public static void init(Activity activity, String appKey) {
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        videoListener = listener;
    }

    public static void showRewardedVideo(String placementName) {
    }
}
