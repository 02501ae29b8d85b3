/*
 * Thread that traces NetworkCheckState.host with the owner's result view, loading dialog and
 * handler, passing 65 to trace.
 */
package com.welvaren.sdk.base.network.check;

class TracerouteThread extends Thread {
	final NetworkCheckDialog owner;
	TracerouteThread(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	@Override
	public void run() {
		new Traceroute(owner.tracerouteResultText, owner.loadingDialog, owner.handler, new TracerouteResultHandler(this)).trace(65, NetworkCheckState.host);
	}
}
