package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK's logger: the tags that its log lines carry.
 */
public class IronSourceLogger {

    /**
     * Only API here; the SDK's IronSourceTag has more tags, such as CALLBACK and NETWORK.
     */
    public enum IronSourceTag {
        API
    }
}
