package com.ironsource.mediationsdk.logger;

/**
 * Interim stand-in (issue 10) for the IronSource ad SDK: the sources of its log lines.
 */
public class IronSourceLogger {
    public enum IronSourceTag {
        API, NATIVE
    }
}
