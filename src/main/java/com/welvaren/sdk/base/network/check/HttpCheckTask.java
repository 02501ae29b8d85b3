package com.welvaren.sdk.base.network.check;

/**
 * Pings google.com; the result fills the googlePing fields used with the main ping.
 */
class HttpCheckTask implements Runnable {
	final NetworkCheckDialog owner;
	HttpCheckTask(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public void run() {
		new Pinger().ping(NetworkCheckDialog.referenceHost, new HttpCheckResultHandler(this));
		
	}
	
}
