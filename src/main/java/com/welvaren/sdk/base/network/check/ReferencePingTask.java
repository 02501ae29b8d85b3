/*
 * Runnable for the dialog's referenceHost; run() blocks while ping runs, and the result reaches
 * ReferencePingResultHandler on the main thread.
 */
package com.welvaren.sdk.base.network.check;

/**
 * Pings the reference host (google.com); the result fills the reference fields used with the main
 * ping.
 */
class ReferencePingTask implements Runnable {
	final NetworkCheckDialog owner;
	ReferencePingTask(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public void run() {
		new Pinger().ping(NetworkCheckDialog.referenceHost, new ReferencePingResultHandler(this));
		
	}
	
}
