package com.welvaren.sdk.base.network.check;

class TracerouteResultHandler implements ResultCallback {
	final TracerouteThread thread;
	TracerouteResultHandler(TracerouteThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void onResult(String chinaResult, String localResult, String dnsServer) {
		NetworkCheckState.tracerouteChinaResult = chinaResult;
		NetworkCheckState.tracerouteLocalResult = localResult;
		NetworkCheckState.tracerouteDnsServer = dnsServer;
		// Saved under "traceroute", the key the restore button reads.
		NetworkCheckDialog.saveResult(thread.owner,"traceroute", chinaResult);
		thread.owner.onTracerouteFinished();
	}
	
}
