/*
 * Base for the recovery screens, which have two modes: entering an account to send a mail, and the
 * mail having been sent. Subclasses build the views in buildLayout and implement setMode. A shared
 * RecoveryClickListener reads this panel's mode, listener and buttons to choose the callback.
 */
package com.welvaren.sdk.base.login.recovery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.widget.AccountField;

public abstract class PasswordRecoveryPanel extends BaseLoginComponent {
	
	public ImageView backButton;
	public AccountField inputView;
	ImageView sendMailButton,resendMailButton;
	public TextView noticeText;
	// 9：输入账号发送邮件；10：邮件已发送
	int mode = 9;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * buildLayout runs.
	 */
	View.OnClickListener clickListener = new RecoveryClickListener(this);
	RecoveryListener listener = null;
	
	Context context;
	
	PasswordRecoveryPanel(Context context) {
		super(context);
		this.context = context;
		// This runs before any subclass field initializer or constructor body, so buildLayout must
		// not depend on them.
		buildLayout();
	}
	
	protected abstract void buildLayout();
	
	public abstract void setMode(int mode);
	
	
	public void setBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
	
	/**
	 * 设置RecoveryListener监听器： • 事件:按钮响应事件(发送电子邮件，重新发送电子邮件)
	 * 
	 * @param listener
	 */
	public void setRecoveryListener(RecoveryListener listener) {
		this.listener = listener;
	}
	
	public void notifyEnterMailBox(){
		// The account comes from LoginManager.savedAccount, which a mode-9 send click stores.
		if(listener != null)
			listener.onEnterMailBox(this, LoginManager.savedAccount, mode);
	}
}
