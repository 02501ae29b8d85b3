package com.welvaren.sdk.base.network.check;

class HttpCheckResultHandler implements ResultCallback {
	final HttpCheckTask task;
	HttpCheckResultHandler(HttpCheckTask task) {
		this.task=task;
	}
	@Override
	public void onResult(String chinaResult, String localResult, String dnsServer) {
		NetworkCheckState.googleChinaResult = chinaResult;
		NetworkCheckState.googleLocalResult = localResult;
		NetworkCheckState.googleDnsServer = dnsServer;
		NetworkCheckState.googlePingDone = true;
		// Mirrors PingResultHandler: if the main ping is already done, this callback finishes the
		// pair.
		if(NetworkCheckState.pingDone 	&& !NetworkCheckState.pingHandled) {
			task.owner.onPingFinished();
			NetworkCheckState.pingHandled = true;
		} 
	}

}
