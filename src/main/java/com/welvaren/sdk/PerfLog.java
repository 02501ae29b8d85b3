package com.welvaren.sdk;

/**
 * StepLogger under another name.
 */
public class PerfLog extends StepLogger {
}
