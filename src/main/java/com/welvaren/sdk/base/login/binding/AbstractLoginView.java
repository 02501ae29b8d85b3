/*
 * Shared base of the two orientation-specific login dialogs. initViews builds the common widgets:
 * root, header with name label and switch button, content row, switch-account row, tip text and
 * confirm button. Subclasses style and arrange these widgets in updateLayout and showWelcome.
 * setMode chooses between the welcome page and the full layout, and stores the code later sent for
 * the default channel. User actions leave the view only through notifySubmit, which hands an
 * integer code to the single SubmitListener; initViews must run before setMode, since both layout
 * methods use the views it creates.
 */
package com.welvaren.sdk.base.login.binding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.login.view.OutlineTextView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.sdk.d.util.DrawableUtils;

public abstract class AbstractLoginView extends BaseLoginComponent {
    // 以下参数为channelID
    final String ssjjChannelId = "4399";
    final String twitterChannelId = "twitter";
    final String facebookChannelId = "facebook";
    final String googleChannelId = "google";
    final String appleChannelId = "apple";
    public String nickname;

    protected Context context;

    LinearLayout rootLayout;

    LinearLayout headerLayout;
    LinearLayout contentLayout;
    public LinearLayout switchAccountLayout;
    ImageView avatarView;
    TextView accountLabel;
    ImageView dividerLine;
	TextView welcomeText;
    TextView connectTipText;

    ListView accountList;

    View divider;

    ImageView confirmButton;

    ImageView switchAccountButton;
    ImageView switchAccountIcon;

    private SubmitListener submitListener;
    protected abstract void updateLayout();

    // 横竖屏判断
    boolean landscape = false;

    /**
     * Code sent when the default channel is picked; setMode(2) restores 1000 and any mode other
     * than 1 or 2 replaces it, e.g. setMode(1006) makes a later default-channel tap submit 1006.
     */
    int defaultLoginCode = 1000;

    RelativeLayout rowContainer;

    AbstractLoginView(Context context) {
        super(context);
        submitListener = null;
    }

    // mode 1 shows the welcome page, mode 2 resets to the default login code
    protected void setMode(int mode) {
    	// Mode 1 returns right after showWelcome, so it neither changes defaultLoginCode nor runs
    	// updateLayout.
    	if(mode == 1) {
    		showWelcome();
    		return ;
    	} else if (mode == 2) {
    	    this.defaultLoginCode = 1000;
        } else {
    	    this.defaultLoginCode = mode;
        }
        updateLayout();
    }

    protected abstract void showWelcome();

    protected void initViews(Context context) {
        landscape = DrawableUtils.isLandscape(context);
        this.context = context;

		rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		ViewStyler.setLayoutSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The dialog sits in the page's top row, a LinearLayout that keeps rootLayout's params.
		titleLayout.addView(rootLayout);

        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView accountLabel;
        // Landscape gets a plain TextView and portrait the outlined one; either way the label is
        // kept as welcomeText and placed first in headerLayout, ahead of switchAccountButton, the
        // same order both subclasses' showWelcome use when re-adding them.
        if (landscape) {
            accountLabel = new TextView(context);
        } else {
            accountLabel = new OutlineTextView(context);
        }
		accountLabel.setText("UserName");
        welcomeText = accountLabel;
        this.switchAccountButton = new ImageView(context);
        headerLayout.addView(welcomeText);
		headerLayout.addView(this.switchAccountButton);

        contentLayout = new LinearLayout(context);

        switchAccountLayout = new LinearLayout(context);
        switchAccountIcon = new ImageView(context);

        switchAccountLayout.addView(this.switchAccountIcon);

        connectTipText = new TextView(context);

		confirmButton = new ImageView(context);
        ViewStyler.setLayoutMargins(confirmButton, ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(40), DensityUtil.dp(15), DensityUtil.dp(15),
				DensityUtil.dp(15), 0);
    }

    void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    /**
     * With no listener set the code is dropped, so taps before setSubmitListener have no effect.
     */
    void notifySubmit(int code) {
        if (submitListener != null) {
            submitListener.doSubmit(code);
        }
    }
}
