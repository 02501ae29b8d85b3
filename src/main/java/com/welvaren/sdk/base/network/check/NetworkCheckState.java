/*
 * Static fields shared by the handlers of all checks; each handler writes its own check's output,
 * summary and address, and the three flags let the second ping to finish call onPingFinished.
 */
package com.welvaren.sdk.base.network.check;

/**
 * The results of the last checks, shared between the dialog and the threads that run them. For
 * each check: the output lines, the summary and the address that the host resolved to (see
 * ResultCallback).
 */
class NetworkCheckState {
	/** The host of the running ping or traceroute. */
	static String host;
	/**
	 * The reference and traceroute fields below keep this same order: output, summary, address.
	 */
	static String pingOutput, pingSummary, pingAddress;
	static String referenceOutput, referenceSummary, referenceAddress;
	static String tracerouteOutput, tracerouteSummary, tracerouteAddress;
	/** The host's ping is done, the reference host's ping is done, onPingFinished was called. */
	static boolean pingDone, referencePingDone, pingHandled;
}
