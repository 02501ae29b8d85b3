/*
 * Builds the landscape form of the password recovery panel and switches it between two states.
 * buildLayout runs from the superclass constructor and fills the inherited container,
 * contentLayout, inputView, noticeText, backButton and both mail buttons; setMode then resizes
 * those same views and shows or hides them. Mode 9 asks for the account and sends the mail, mode
 * 10 offers the mailbox or a resend, and both mail buttons report to the inherited clickListener.
 */
package com.welvaren.sdk.base.login.recovery;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.helper.ViewStyler;

/**
 * 横屏布局方式
 * 
 */
class LandscapeRecoveryPanel extends PasswordRecoveryPanel {

	/**
	 * The whole view tree is already built inside super(context), because the superclass
	 * constructor calls buildLayout.
	 */
	LandscapeRecoveryPanel(Context context) {
		super(context);
	}

	/**
	 * Kept so setMode can show the underline in mode 9 and hide it in mode 10. It has no
	 * initializer because buildLayout assigns it while the superclass constructor runs.
	 */
	private ImageView divider;

	/**
	 * Appends the title bar, input column, underline, notice row, send column and resend button to
	 * contentLayout in that order, which fixes their order on screen.
	 */
	@Override
	protected void buildLayout() {
		// Clears the container so that contentLayout, centered and filling it, is its only child.
		container.removeAllViews();
		// Full-size params: contentLayout fills the container until setMode gives it a fixed
		// height.
		android.widget.RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params0.addRule(RelativeLayout.CENTER_IN_PARENT);
		// setMode reads these layout params back to change the panel height, so contentLayout must
		// be added with params here.
		container.addView(contentLayout, params0);
		// A white fill with 4 as the corner value passed to ViewStyler.
		ViewStyler.setRoundedBackground(contentLayout, "#FFFFFF", 4);

		// Locals reused by the blocks below; imageView is reassigned for the underline and for
		// both mail buttons.
		LinearLayout wrapper1;
		ImageView imageView;
		TextView labelView;
		LinearLayout wrapper2;
		LinearLayout wrapper3;
		// 标题栏
		RelativeLayout titleBar = new RelativeLayout(context);
		// The title bar spans the full width, and its height follows the title text plus the top
		// padding.
		RelativeLayout.LayoutParams titleBarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLayoutParams(titleBarLayoutParams);
		// 12 dp padding above the title text.
		titleBar.setPadding(0, DensityUtil.dpToPx(12F), 0, 0);
		// 标题文字
		TextView titleView = new TextView(context);
		ViewStyler.setBoldText(titleView);
		ViewStyler.setLayoutGravity(titleView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		titleView.setText(StringRes.get("找回密码"));
		titleView.setTextColor(Color.parseColor("#FFA972C5"));
		// The size is given in pixels converted from dp, so the text scales with screen density
		// like the rest of the layout.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18F));
		// 返回按钮
		ImageView closeButton = new ImageView(context);
		// These params are replaced when the arrow is added to the title bar with its own 8 by 16
		// dp params.
		ViewStyler.setLayoutGravity(closeButton, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);
		closeButton.setImageDrawable(DrawableLoader.load("base_btn_back_landscape.png"));
		// Stored in the inherited backButton field; the arrow itself comes from the landscape
		// drawable.
		backButton = closeButton;

		// 标题文字居中显示
		{
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centred horizontally on the whole bar, independent of the arrow pinned to the left.
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			titleBar.addView(titleView, params);
		}
		// 返回按钮靠左
		{
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DensityUtil.dpToPx(8F), DensityUtil.dpToPx(16F));
			// The back arrow is 8 by 16 dp, pinned left, with a 6 dp left margin and a 4 dp top
			// margin.
			params.setMargins(DensityUtil.dpToPx(6F), DensityUtil.dpToPx(4F), 0,
					0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleBar.addView(closeButton, params);

		}
		contentLayout.addView(titleBar);

		wrapper1 = new LinearLayout(context);
		// A 20 dp top margin separates the input column from the title bar.
		ViewStyler.setLayoutMargins(wrapper1, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0, DensityUtil.dpToPx(20F), 0, 0);
		wrapper1.setOrientation(LinearLayout.VERTICAL);
		// Centres the AccountField root in the column.
		wrapper1.setGravity(Gravity.CENTER);
		contentLayout.addView(wrapper1);

		{
			// A new AccountField on every build; its editText and arrowButton are styled directly.
			inputView = new AccountField(context);
			inputView.editText.setHint(StringRes.get("请输入Acme手游会员账号"));
			// setTextSize below also sets the hint size, while this gray applies to the typed
			// text.
			inputView.editText.setTextColor(Color.parseColor("#FF9A9A9A"));
			ViewStyler.setBoldText(inputView.editText);
			inputView.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DensityUtil.dpToPx(14F));
			// The AccountField dropdown arrow is not used on this screen.
			inputView.arrowButton.setVisibility(View.GONE);
			wrapper1.addView(inputView.rootLayout);
		}

		// 输入框下面的横线
		imageView = new ImageView(context);
		// The underline is full width and 6 dp tall, with 4 dp margins on the left and right.
		ViewStyler.setLayoutMargins(imageView,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dpToPx(6F), DensityUtil.dpToPx(4F), 0, DensityUtil.dpToPx(4F), 0);
		imageView
				.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));
		divider = imageView;
		contentLayout.addView(divider);

		// 协议
		wrapper2 = new LinearLayout(context);
		// A horizontal row that holds only the notice text.
		ViewStyler.setLayoutSize(wrapper2, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapper2.setOrientation(LinearLayout.HORIZONTAL);
		{
			labelView = new TextView(context);
			// The notice gets a fixed 50 dp height with a 12 dp top margin.
			ViewStyler.setLayoutMargins(labelView,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dpToPx(50F), 0, DensityUtil.dpToPx(12F), 0, 0);
			labelView.setGravity(Gravity.CENTER_HORIZONTAL);// 居中
			labelView.setPadding(0, 0, 0, 0);
			labelView.setTextColor(Color.parseColor("#FF9A9A9A"));
			labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(14F));
			labelView.setText(StringRes.get("会员规章协议"));
			ViewStyler.setBoldText(labelView);
			// Hidden until setMode picks the notice for the mode.
			labelView.setVisibility(View.GONE);
			noticeText = labelView;
			wrapper2.addView(labelView);
		}
		contentLayout.addView(wrapper2);

		// ********************发送************************
		wrapper3 = new LinearLayout(context);
		// A vertical column that holds only the send button; resend is added outside it.
		ViewStyler.setLayoutSize(wrapper3, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		wrapper3.setOrientation(LinearLayout.VERTICAL);

		{
			imageView = new ImageView(context);
			// setMode replaces this height with 40 dp.
			ViewStyler.setLayoutMargins(imageView,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 0, DensityUtil.dpToPx(10F), 0, 0);
			imageView
					.setBackgroundDrawable(DrawableLoader.load("base_send_mail_btn_landscape.png"));
			sendMailButton = imageView;
			// The same button sends the mail in mode 9 and opens the mailbox in mode 10, because
			// RecoveryClickListener branches on mode.
			sendMailButton.setOnClickListener(clickListener);
			wrapper3.addView(sendMailButton);
		}
		contentLayout.addView(wrapper3);
		{
			// Resend already has its final 40 dp height and 10 dp top margin here, so setMode only
			// has to show it.
			imageView = new ImageView(context);
			ViewStyler.setLayoutMargins(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dpToPx(40F), 0, DensityUtil.dpToPx(10F), 0, 0);
			// Shown only in mode 10. It is added directly to contentLayout, below the send row.
			imageView.setVisibility(View.GONE);
			imageView
					.setBackgroundDrawable(DrawableLoader.load("base_resend_mail_landscape.png"));
			resendMailButton = imageView;
			resendMailButton.setOnClickListener(clickListener);
			contentLayout.addView(resendMailButton);
		}
	}
	

	@Override
	public void setMode(int mode) {
		// A value other than 9 or 10 is stored but changes no view.
		this.mode = mode;
		// Mode 9 form: a 240 dp panel, a 40 dp send button, and the underline and notice visible.
		// The input is refilled from the saved account with its clear control on.
		if (mode == 9) {
			// Reuses the params given in buildLayout; setting them back after the height change
			// requests a new layout.
			ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
			params.height = DensityUtil.dpToPx(240F);
		    contentLayout.setLayoutParams(params);
			
			// The send button gets a fixed 40 dp height instead of filling the column.
			ViewStyler.setLayoutSize(sendMailButton,android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dpToPx(40F));
			divider.setVisibility(View.VISIBLE);
			noticeText.setVisibility(View.VISIBLE);
			// The same notice view serves both modes; only the text differs.
			noticeText.setText(StringRes.get("将会向您注册填写的email信箱中发送信件"));
			// Not focusable, so the notice cannot take focus from the account input.
			noticeText.setFocusable(false);

			inputView.editText.setHint(StringRes.get("请输入Acme手游会员账号"));
			// Prefills the saved account; with the clear control on, the user can erase it and
			// type another account, since this field stays editable.
			inputView.editText.setText(LoginManager.savedAccount);
			inputView.setClearEnabled(true);

		} else if (mode == 10) {
			// Mode 10: the panel is 10 dp taller and the input and underline are hidden. The send
			// button becomes the mailbox button with a 12 dp top margin, and resend is shown.
			ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
			params.height = DensityUtil.dpToPx(250F);
		    contentLayout.setLayoutParams(params);
			divider.setVisibility(View.GONE);
			// Sets the 40 dp height and the 12 dp top margin in one call, replacing the 10 dp
			// margin from buildLayout.
			ViewStyler.setLayoutMargins(sendMailButton,android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.dpToPx(40F),0,DensityUtil.dpToPx(12F), 0,0);
			// Only the drawable changes; the listener stays the same, and the click handling
			// depends on mode.
			sendMailButton
			.setBackgroundDrawable(DrawableLoader.load("base_login_mail_btn_landscape.png"));
			noticeText.setVisibility(View.VISIBLE);
			// This notice is set as literal text, not looked up through StringRes like the other
			// texts.
			noticeText.setText("メールアドレスに送信された内容でパスワードをリセットしてください。");
			noticeText.setFocusable(false);

			// Hides the whole field, including its clear control, not just the EditText.
			inputView.rootLayout.setVisibility(View.GONE);		
			resendMailButton.setVisibility(View.VISIBLE);
		}
	}
	
}
