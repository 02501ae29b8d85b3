/*
 * Maps taps on the portrait dialog's controls to submit codes: switching-account controls send one
 * code, the confirm button another, anything else nothing; this layout has no close button.
 */
package com.welvaren.sdk.base.login.binding;

import android.view.View;

class PortraitClickListener implements View.OnClickListener {
	final PortraitLoginView owner;

	PortraitClickListener(PortraitLoginView owner) {
		this.owner = owner;
	}

	// 1004: switch account, 1005: confirm
	public void onClick(View view) {
		if (view == owner.switchAccountButton) {
			owner.notifySubmit(1004);
		} else if (view == owner.accountLabel) {
			owner.notifySubmit(1004);
		} else if (view == owner.confirmButton) {
			owner.notifySubmit(1005);
		} else if (view == owner.switchAccountIcon) {
			owner.notifySubmit(1004);
		}
	}
}
