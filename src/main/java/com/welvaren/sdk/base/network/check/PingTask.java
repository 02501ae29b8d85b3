/*
 * Runnable that pings NetworkCheckState.host and reports through a new PingResultHandler.
 */
package com.welvaren.sdk.base.network.check;

class PingTask implements Runnable {
	final NetworkCheckDialog owner;
	PingTask(NetworkCheckDialog owner) {
		this.owner=owner;
		
	}
	@Override
	public void run() {
		new Pinger().ping(NetworkCheckState.host, new PingResultHandler(this));
	}
}
