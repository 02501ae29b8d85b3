/*
 * Stores the reference ping's result in NetworkCheckState on the main thread, then calls the
 * dialog's onPingFinished if the main ping has already finished and the pair has not been handled
 * yet.
 */
package com.welvaren.sdk.base.network.check;

class ReferencePingResultHandler implements ResultCallback {
	final ReferencePingTask task;
	ReferencePingResultHandler(ReferencePingTask task) {
		this.task=task;
	}
	@Override
	public void onResult(String output, String summary, String address) {
		NetworkCheckState.referenceOutput = output;
		NetworkCheckState.referenceSummary = summary;
		NetworkCheckState.referenceAddress = address;
		NetworkCheckState.referencePingDone = true;
		// Mirrors PingResultHandler: if the main ping is already done, this callback finishes the
		// pair.
		if(NetworkCheckState.pingDone 	&& !NetworkCheckState.pingHandled) {
			task.owner.onPingFinished();
			NetworkCheckState.pingHandled = true;
		} 
	}

}
