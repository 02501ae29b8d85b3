package com.ironsource.mediationsdk.logger;

/**
 * Interim stand-in (issue 10) for the IronSource ad SDK: told each log line.
 */
public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int level);
}
