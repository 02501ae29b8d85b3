/*
 * Handles the back button on the registration and password recovery pages. It logs an analytics
 * event for the page, writes a debug line and then asks LoginManager to go back.
 */
package com.welvaren.sdk.base.login;

import android.view.View;

import com.welvaren.sdk.Analytics;
import com.welvaren.sdk.d.util.SdkLogger;

class RecoveryBackClickListener implements View.OnClickListener {
	final LoginManager manager;
	RecoveryBackClickListener(final LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(final View view) {
		// Pages 4 and 9 each log their own back event before going back. Other pages go back
		// without logging.
		if (LoginManager.loginPage == 4){
			Analytics.logEvent(LoginManager.context, "reg_06",
					"reg_select_click_back", "");
		}else if (LoginManager.loginPage == 9){
		 	Analytics.logEvent(LoginManager.context, "pwd_04",
		 			"pwd_back_btn_clicked", "");
		}
		// Written for every page, whether or not an event was logged, and always before goBack
		// changes the page.
		SdkLogger.logTagged(LoginManager.TAG, "onClickBack");
		this.manager.goBack();
	}
}
