package com.welvaren.sdk.base.network.check;

import android.os.Message;

class PingResultHandler implements ResultCallback {
	final PingTask task;
	PingResultHandler(PingTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(String chinaResult, String localResult, String dnsServer) {
		// The loading dialog is closed but the field is not cleared; the next button press
		// replaces it.
		if(task.owner.loadingDialog  !=null){
			task.owner.loadingDialog.hide();
		}
		Message msg = new Message();
		// The value 2 tells owner.handler that obj holds the ping result.
		msg.what = 2;//ping
		msg.obj = chinaResult;
		if(task.owner.handler != null) {
			task.owner.handler.sendMessage(msg);
		}
		// Saved under "ping", the key the restore button reads.
		NetworkCheckDialog.saveResult(task.owner,"ping", chinaResult);
		NetworkCheckState.pingChinaResult = chinaResult;
		NetworkCheckState.pingLocalResult = localResult;
		NetworkCheckState.pingDnsServer = dnsServer;
		NetworkCheckState.pingDone = true;
		// onPingFinished needs both this ping and the google.com ping to be done. Whichever
		// finishes second calls it, and pingHandled stops a second call.
		if(NetworkCheckState.googlePingDone && !NetworkCheckState.pingHandled ) {
			task.owner.onPingFinished();
			NetworkCheckState.pingHandled = true;
		}
	}
	
}
