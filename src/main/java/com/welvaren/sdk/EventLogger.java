package com.welvaren.sdk;

/**
 * Analytics under another name.
 */
public class EventLogger extends Analytics {
}
