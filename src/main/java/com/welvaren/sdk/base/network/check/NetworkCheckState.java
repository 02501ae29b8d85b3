package com.welvaren.sdk.base.network.check;

/**
 * The results of the last checks, shared between the dialog and the threads that run them. For
 * each check: the output lines, the summary and the address that the host resolved to (see
 * ResultCallback).
 */
class NetworkCheckState {
	/** The host of the running ping or traceroute. */
	static String host;
	static String pingChinaResult, pingLocalResult, pingDnsServer;
	static String googleChinaResult, googleLocalResult, googleDnsServer;
	static String tracerouteChinaResult, tracerouteLocalResult, tracerouteDnsServer;
	/** The host's ping is done, the reference host's ping is done, onPingFinished was called. */
	static boolean pingDone, googlePingDone, pingHandled;
}
