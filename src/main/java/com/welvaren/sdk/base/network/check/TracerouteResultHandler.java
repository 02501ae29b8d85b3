/*
 * Stores the traceroute output, summary and address in NetworkCheckState, saves the output under
 * "traceroute", then calls the owner's onTracerouteFinished.
 */
package com.welvaren.sdk.base.network.check;

class TracerouteResultHandler implements ResultCallback {
	final TracerouteThread thread;
	TracerouteResultHandler(TracerouteThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void onResult(String output, String summary, String address) {
		NetworkCheckState.tracerouteOutput = output;
		NetworkCheckState.tracerouteSummary = summary;
		NetworkCheckState.tracerouteAddress = address;
		NetworkCheckDialog.saveResult(thread.owner,"traceroute", output);
		thread.owner.onTracerouteFinished();
	}
	
}
