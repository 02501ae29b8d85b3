/*
 * Receives each code a login view sends through notifySubmit, such as 1004 for switching account.
 */
package com.welvaren.sdk.base.login.binding;

public interface SubmitListener {
	public void doSubmit(int mode);
}
