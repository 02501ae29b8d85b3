package com.welvaren.sdk.base.network.check;

/**
 * Receives the result of a ping (on the main thread) or a traceroute (on its thread).
 */
interface ResultCallback {
	/**
	 * @param output the output lines of the check
	 * @param summary its summary (the statistics of a ping, the last hop of a traceroute)
	 * @param address the address that the host name resolved to, "" if it did not resolve
	 */
	void onResult(String output, String summary, String address);
}
