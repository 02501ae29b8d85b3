/*
 * Maps taps on the landscape dialog's controls to submit codes: the switch button, label and icon
 * share one code, confirm and close share another, and any other view sends nothing.
 */
package com.welvaren.sdk.base.login.binding;

import android.view.View;

class LandscapeClickListener implements View.OnClickListener {
	final LandscapeLoginView owner;

	LandscapeClickListener(LandscapeLoginView owner) {
		this.owner = owner;
	}

	// 1004: switch account, 1005: confirm or close
	public void onClick(View view) {
		if (view == owner.switchAccountButton) {
			owner.notifySubmit(1004);
		} else if (view == owner.accountLabel) {
			owner.notifySubmit(1004);
		} else if (view == owner.confirmButton) {
			owner.notifySubmit(1005);
		} else if (view == owner.closeButton) {
			owner.notifySubmit(1005);
		} else if (view == owner.switchAccountIcon) {
			owner.notifySubmit(1004);
		}
	}

}
