/*
 * Receives the finished ping result. It hides the loading dialog, posts the output to the dialog's
 * handler as MSG_PING and saves it under "ping". It then records output, summary and address in
 * NetworkCheckState and sets pingDone.
 */
package com.welvaren.sdk.base.network.check;

import android.os.Message;

class PingResultHandler implements ResultCallback {
	final PingTask task;
	PingResultHandler(PingTask task) {
		this.task = task;
	}
	
	@Override
	public void onResult(String output, String summary, String address) {
		if(task.owner.loadingDialog  !=null){
			task.owner.loadingDialog.hide();
		}
		Message msg = new Message();
		msg.what = NetworkCheckDialog.MSG_PING;
		msg.obj = output;
		if(task.owner.handler != null) {
			task.owner.handler.sendMessage(msg);
		}
		NetworkCheckDialog.saveResult(task.owner,"ping", output);
		NetworkCheckState.pingOutput = output;
		NetworkCheckState.pingSummary = summary;
		NetworkCheckState.pingAddress = address;
		NetworkCheckState.pingDone = true;
		// onPingFinished runs only once the reference ping has also finished. pingHandled stops it
		// from running a second time.
		if(NetworkCheckState.referencePingDone && !NetworkCheckState.pingHandled ) {
			task.owner.onPingFinished();
			NetworkCheckState.pingHandled = true;
		}
	}
	
}
