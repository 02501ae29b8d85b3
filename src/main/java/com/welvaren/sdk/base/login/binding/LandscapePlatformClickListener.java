/*
 * Turns a tap on a landscape channel cell into a submit code, using the channel id held in the
 * cell's tag.
 */
package com.welvaren.sdk.base.login.binding;

import android.view.View;

class LandscapePlatformClickListener implements View.OnClickListener {
	final LandscapeLoginView owner;

	LandscapePlatformClickListener(LandscapeLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String channelId = v.getTag().toString();
		// Ids are matched by substring in this order; the default channel sends whatever setMode
		// left in defaultLoginCode, 1000 unless changed, and unknown ids send nothing.
		if (channelId.contains("4399")) {
			owner.notifySubmit(owner.defaultLoginCode);
		} else if (channelId.contains("facebook")) {
			owner.notifySubmit(1001);
		} else if (channelId.contains("google")) {
			owner.notifySubmit(1002);
		} else if (channelId.contains("twitter")) {
			owner.notifySubmit(1003);
		} else if (channelId.contains("apple")) {
			owner.notifySubmit(1008);
		}

	}
}
