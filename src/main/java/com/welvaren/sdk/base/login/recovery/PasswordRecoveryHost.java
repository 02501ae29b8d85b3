/*
 * Picks an orientation-specific recovery panel once, at construction, and forwards mode and
 * listener settings to it.
 */
package com.welvaren.sdk.base.login.recovery;

import android.content.Context;
import android.view.View;

import com.welvaren.sdk.d.util.DrawableUtils;

/**
 * 密码找回界面
 * 
 * 
 */
public final class PasswordRecoveryHost {

	private PasswordRecoveryPanel panel;

	public PasswordRecoveryHost(Context context) {
		// The layout is chosen only here, so a later orientation change keeps the old panel unless
		// a new host is built.
		panel = createPanel(context);
	}

	/**
	 * 通过activity方向重建布局
	 * 
	 * @param context
	 * @return
	 */
	private PasswordRecoveryPanel createPanel(Context context) {
		PasswordRecoveryPanel panel;
		// Landscape gets LandscapeRecoveryPanel and portrait gets PortraitRecoveryPanel.
		boolean bLand = DrawableUtils.isLandscape(context);
		if (bLand)
			panel = new LandscapeRecoveryPanel(context);
		else
			panel = new PortraitRecoveryPanel(context);

		return panel;
	}

	public PasswordRecoveryPanel getPanel() {
		return panel;
	}

	public void setMode(int mode) {
		// The panel is assigned only in the constructor, so each setter simply delegates to it.
		if (panel != null)
			panel.setMode(mode);
	}

	public void setBackClickListener(View.OnClickListener listener) {
		if (panel != null)
			panel.setBackClickListener(listener);
	}

	public void setRecoveryListener(RecoveryListener listener) {
		if (panel != null)
			panel.setRecoveryListener(listener);
	}
}
