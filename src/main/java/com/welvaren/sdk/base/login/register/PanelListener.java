/*
 * Receives the panel's submit and terms-link taps, told apart by type code, and its back taps.
 */
package com.welvaren.sdk.base.login.register;

public interface PanelListener {
	public void onClickSubmit(AccountPanel panel, int type, String argEmail, String argPass);
	public void onBackClick();
}
