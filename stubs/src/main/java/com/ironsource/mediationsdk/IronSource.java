package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource mediation SDK (an ad service, which can't be had here). It has no
 * video to show until the example or a test makes one available with {@link #makeVideoAvailable};
 * after init, showRewardedVideo then plays that video once through the listener, on the main
 * thread, in the order of the real listener contract: opened, started, ended, rewarded, closed,
 * then availability false. Without a video, or before init, the show fails.
 */
public class IronSource {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static String appKey;
    private static LogListener logListener;
    private static RewardedVideoListener listener;
    private static String rewardName;
    private static int rewardAmount;

    /**
     * Keeps only the key; the real SDK uses the activity and loads ads from its servers.
     */
    public static void init(Activity activity, String key) {
        appKey = key;
        log("init " + key);
    }

    public static void setLogListener(LogListener logListener) {
        IronSource.logListener = logListener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener videoListener) {
        listener = videoListener;
    }

    public static boolean isRewardedVideoAvailable() {
        return appKey != null && rewardName != null;
    }

    public static void onPause(Activity activity) {
        log("pause");
    }

    public static void onResume(Activity activity) {
        log("resume");
    }

    /** Stand-in only: one video, with this reward, is ready to be shown. */
    public static void makeVideoAvailable(String reward, int amount) {
        rewardName = reward;
        rewardAmount = amount;
        if (listener != null && appKey != null) {
            listener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static void showRewardedVideo(final String placementName) {
        log("show " + placementName);
        final RewardedVideoListener target = listener;
        // Without a listener the show is silently dropped; the real SDK shows the ad regardless.
        if (target == null) {
            return;
        }
        if (!isRewardedVideoAvailable()) {
            main.post(() -> target.onRewardedVideoAdShowFailed(new IronSourceError("No ads to show")));
            return;
        }
        final Placement placement = new Placement(1, placementName, rewardName, rewardAmount);
        // One video per makeVideoAvailable: the next show fails until another is made available,
        // whereas the real SDK loads more ads itself.
        rewardName = null;
        main.post(() -> {
            target.onRewardedVideoAdOpened();
            target.onRewardedVideoAdStarted();
            target.onRewardedVideoAdEnded();
            target.onRewardedVideoAdRewarded(placement);
            target.onRewardedVideoAdClosed();
            target.onRewardedVideoAvailabilityChanged(false);
        });
    }

    private static void log(String message) {
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 1);
        }
    }
}
