/*
 * Routes every click in the network check dialog by comparing the clicked view by identity with
 * the owner's tabs and buttons. A tab click calls showTab and then adds the matching layout to
 * contentLayout. The ping, traceroute, telnet and HTTP buttons each need isNetworkAvailable to
 * pass and a non-empty host field. They then switch to their tab and start the check on the owner;
 * ping, traceroute and telnet first clear the result text and replace the loading dialog. Restore
 * refills results saved in the "NetWork_Check" preferences, report starts a report, and close
 * dismisses the static NetworkCheckDialog.dialog.
 */
package com.welvaren.sdk.base.network.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.loading.LoadingDialog;

class ButtonClickListener implements View.OnClickListener {
	
	
	/**
	 * Dialog whose views, handler, loading dialog and start methods every branch reads or drives;
	 * the listener keeps no state of its own.
	 */
	final NetworkCheckDialog owner;
	ButtonClickListener(NetworkCheckDialog owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		// The branches are matched with ==, so only the exact view instances held by the owner are
		// recognised, and any other view does nothing. The home tab has no result text, so showTab
		// receives null for it.
		if(v == owner.homeTab) {
			NetworkCheckDialog.showTab(owner,owner.homeTab, null);
			owner.contentLayout.addView(owner.homeLayout);
		} else if(v == owner.pingTab) {
			NetworkCheckDialog.showTab(owner,owner.pingTab, owner.pingResultText);
			owner.contentLayout.addView(owner.pingLayout);
		} else if(v == owner.tracerouteTab) {
			NetworkCheckDialog.showTab(owner,owner.tracerouteTab, owner.tracerouteResultText);
			owner.contentLayout.addView(owner.tracerouteLayout);
		} else if(v == owner.telnetTab) {
			NetworkCheckDialog.showTab(owner,owner.telnetTab, owner.telnetResultText);
			owner.contentLayout.addView(owner.telnetLayout);
		} else if(v == owner.httpTab) {
			NetworkCheckDialog.showTab(owner,owner.httpTab, owner.httpResultText);
			owner.contentLayout.addView(owner.httpLayout);
		} else if(v == owner.reportTab) {
			NetworkCheckDialog.showTab(owner,owner.reportTab, owner.reportResultText);
			owner.contentLayout.addView(owner.reportLayout);
		} else if(v == owner.pingButton) {// ping
			// Network availability is checked before the host is read, so with no network the tab,
			// result text and loading dialog stay as they were.
			if(!NetworkCheckDialog.isNetworkAvailable(owner,NetworkCheckDialog.context)) {
				Toast.makeText(NetworkCheckDialog.context, "no network!!!", Toast.LENGTH_SHORT).show();
			} else {
				// Only this branch copies the host into the static NetworkCheckState.host.
				// PingTask and TracerouteThread read that field rather than the input view.
				NetworkCheckState.host = owner.hostInput.getText().toString();
				// Only an exactly empty string is rejected; input made only of spaces passes and
				// goes to the pinger.
				if("".equals(NetworkCheckState.host)) {
					Toast.makeText(NetworkCheckDialog.context, "Please input the correct host name or ip", Toast.LENGTH_SHORT).show();
				} else {
					NetworkCheckDialog.showTab(owner,owner.pingTab, owner.pingResultText);
					owner.pingResultText.setText("");
					owner.contentLayout.addView(owner.pingLayout);

					// Any loading dialog still showing is hidden and released before a new one is
					// made, so the owner refers to one dialog at a time.
					if(owner.loadingDialog != null){
						owner.loadingDialog.hide();
						owner.loadingDialog = null;
					}
					owner.loadingDialog = new LoadingDialog(NetworkCheckDialog.context);
					owner.loadingDialog.showMessage(StringRes.localize("正在檢測中，請耐心等候一至兩分鐘"));
					owner.startPing();
				}
			}
		} else if(v == owner.tracerouteButton) {// traceroute
			if(!NetworkCheckDialog.isNetworkAvailable(owner,NetworkCheckDialog.context)) {
				Toast.makeText(NetworkCheckDialog.context, "no network!!!", Toast.LENGTH_SHORT).show();
			} else {
				if("".equals(owner.hostInput.getText().toString())) {
					Toast.makeText(NetworkCheckDialog.context, "Please input the correct host name or ip", Toast.LENGTH_SHORT).show();
				} else {
					NetworkCheckDialog.showTab(owner,owner.tracerouteTab, owner.tracerouteResultText);
					owner.tracerouteResultText.setText("");
					owner.contentLayout.addView(owner.tracerouteLayout);

					if(owner.loadingDialog != null){
						owner.loadingDialog.hide();
						owner.loadingDialog = null;
					}
					owner.loadingDialog = new LoadingDialog(NetworkCheckDialog.context);
					owner.loadingDialog.showMessage(StringRes.localize("正在檢測中，請耐心等候一至兩分鐘"));


					// The collected traceroute text is reset to empty before the thread starts, so
					// output from an earlier run is not carried over.
					owner.tracerouteOutput = "";
					owner.startTraceroute();
				}
			}
		} else if(v == owner.telnetButton) {// telnet
			if(!NetworkCheckDialog.isNetworkAvailable(owner,NetworkCheckDialog.context)) {
				Toast.makeText(NetworkCheckDialog.context, "no network!!!", Toast.LENGTH_SHORT).show();
			} else {
				if("".equals(owner.hostInput.getText().toString())) {
					Toast.makeText(NetworkCheckDialog.context, "Please input the correct host name or ip", Toast.LENGTH_SHORT).show();
				} else {
					// The port is parsed here only to validate it. Text such as "80a" or an empty
					// field throws, shows the toast and returns before any tab or result changes.
					// Any value in int range passes, so "-1" or "99999" reaches startTelnet.
					try {
						Integer.parseInt(owner.portInput.getText().toString());
					} catch (Exception e1) {
						Toast.makeText(NetworkCheckDialog.context, "Please input the correct port", Toast.LENGTH_SHORT).show();
						return;
					}
					NetworkCheckDialog.showTab(owner,owner.telnetTab, owner.telnetResultText);
					owner.telnetResultText.setText("");
					owner.contentLayout.addView(owner.telnetLayout);

					// The port is parsed a second time for use; it cannot fail here because the
					// same text has just parsed.
					final int port = Integer.parseInt(owner.portInput.getText().toString());
					if(owner.loadingDialog != null){
						owner.loadingDialog.hide();
						owner.loadingDialog = null;
					}
					owner.loadingDialog = new LoadingDialog(NetworkCheckDialog.context);
					owner.loadingDialog.showMessage(StringRes.localize("正在檢測中，請稍候"));
					NetworkCheckDialog.startTelnet(owner, port);
				}
			}
		} else if(v == owner.httpButton) {// http check
			if(!NetworkCheckDialog.isNetworkAvailable(owner,NetworkCheckDialog.context)) {
				Toast.makeText(NetworkCheckDialog.context, "no network!!!", Toast.LENGTH_SHORT).show();
			} else {
				// For the HTTP check the host field holds a URL. UrlChecker reports back through
				// owner.handler rather than through a return value.
				String hostString = owner.hostInput.getText().toString();
				if("".equals(hostString)) {
					Toast.makeText(NetworkCheckDialog.context, "Please input the correct url", Toast.LENGTH_SHORT).show();
				} else {
					NetworkCheckDialog.showTab(owner,owner.httpTab, owner.httpResultText);
					owner.contentLayout.addView(owner.httpLayout);
					// prepareHttpCheck runs before the check is sent, so the HTTP view is set up
					// before any result message arrives on the handler.
					owner.prepareHttpCheck();
					
					UrlChecker.getInstance().check(NetworkCheckDialog.context, hostString, owner.handler);
				}
			}
			
		} else if(v == owner.restoreButton) {// restore
			// Reads the outputs stored by saveResult under the keys "ping", "traceroute" and
			// "telnet"; a missing key yields "", which means nothing was saved. The device id line
			// is appended only to results that exist.
			SharedPreferences sp = NetworkCheckDialog.context.getSharedPreferences("NetWork_Check", Context.MODE_PRIVATE);
			String pingData = sp.getString("ping", "");
			String tracerouteData = sp.getString("traceroute", "");
			String telnetData = sp.getString("telnet", "");
			String addtionalData = "\ndid:"+ DeviceInfo.getInstance(NetworkCheckDialog.context).deviceId;
			if(!"".equals(pingData)) {
				owner.pingResultText.setText(pingData + addtionalData);
			}
			if(!"".equals(tracerouteData)) {
				owner.tracerouteResultText.setText(tracerouteData + addtionalData);
			}
			if(!"".equals(telnetData)) {
				owner.telnetResultText.setText(telnetData + addtionalData);
			}
			// One tab is chosen by priority ping, then traceroute, then telnet. For example, with
			// only traceroute and telnet saved, the traceroute tab is shown. With nothing saved it
			// falls back to home and shows "no data".
			if(!"".equals(pingData)) {
				NetworkCheckDialog.showTab(owner,owner.pingTab, owner.pingResultText);
				owner.contentLayout.addView(owner.pingLayout);
			} else if(!"".equals(tracerouteData)) {
				NetworkCheckDialog.showTab(owner,owner.tracerouteTab, owner.tracerouteResultText);
				owner.contentLayout.addView(owner.tracerouteLayout);
			} else if(!"".equals(telnetData)) {
				NetworkCheckDialog.showTab(owner,owner.telnetTab, owner.telnetResultText);
				owner.contentLayout.addView(owner.telnetLayout);
			} else {
				NetworkCheckDialog.showTab(owner,owner.homeTab, null);
				owner.contentLayout.addView(owner.homeLayout);
				Toast.makeText(NetworkCheckDialog.context, "no data", Toast.LENGTH_SHORT).show();
			}
		} else if(v == owner.reportButton) {
			NetworkCheckDialog.showTab(owner,owner.reportTab, owner.reportResultText);
			// The report text is cleared before startReport, so an earlier report does not stay on
			// screen.
			owner.reportResultText.setText("");
			owner.contentLayout.addView(owner.reportLayout);
			owner.startReport();
			
		}
		else if(v==owner.closeButton){
			NetworkCheckDialog.dialog.dismiss();
		}
		
		
	}
	
	
}
