package com.welvaren.sdk.base.login.recovery;

/**
 * RecoveryClickListener always passes an empty string as mailbox, and mode carries the panel's
 * current mode.
 */
public interface RecoveryListener {

	/**
	 * 点击密码奖回界面的发送邮件，重发邮件事件。
	 * 
	 * @param panel
	 * @param mode
	 * @param account
	 * @param mailbox
	 */
	void onClickSubmit(PasswordRecoveryPanel panel, int mode, String account,
			String mailbox);
	/**
	 * 邮件发送成功后点击按钮，进入邮箱。
	 * 
	 * @param panel
	 * @param account
	 * @param mode
	 */
	void onEnterMailBox(PasswordRecoveryPanel panel, String account,
			int mode);

}
