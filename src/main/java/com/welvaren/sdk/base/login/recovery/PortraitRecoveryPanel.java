/*
 * Builds the portrait form of the password recovery panel and switches it between the account form
 * (mode 9) and the mailbox step (mode 10). buildLayout puts a back button and a title in the
 * inherited titleLayout, and puts the framed account field, a notice, the send button and a hidden
 * resend button in contentLayout; setMode later resizes and toggles those views. Both mail buttons
 * report to the inherited clickListener, which tells the modes apart through mode. The inherited
 * iconSize, marginTop and headerHeight position the back button, so they must hold their values
 * before buildLayout runs.
 */
package com.welvaren.sdk.base.login.recovery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.view.OutlineTextView;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.TextInputField;

/**
 * 竖屏布局方式
 * 
 */
class PortraitRecoveryPanel extends PasswordRecoveryPanel {

	PortraitRecoveryPanel(Context context) {
		super(context);
	}

	@Override
	protected void buildLayout() {
		// Both gradient stops are the same color, so this is a flat fill.
		GradientDrawable dbg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						0xFFFEFBF4, 0xFFFEFBF4 });
		// A 5 dp corner radius in pixels, shared by every corner below.
		int dr = DensityUtil.dpToPx(5F);
		// The eight values are the x and y radii of the four corners, all 5 dp.
		dbg.setCornerRadii(new float[] { dr, dr, dr, dr, dr, dr, dr, dr });
		contentLayout.setBackgroundDrawable(dbg);

		LinearLayout layout1;
		ImageButton closeButton;
		LinearLayout.LayoutParams layoutParams;

		// 标题栏
		{
			layout1 = new LinearLayout(context);
			// The header row is 50 dp tall.
			layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.dpToPx(50F));
			layout1.setOrientation(LinearLayout.HORIZONTAL);
			layout1.setLayoutParams(layoutParams);

			// 返回
			closeButton = new ImageButton(context);
			// A normal image and a pressed image combine into a state drawable, so the arrow
			// changes while it is touched.
			Drawable normalBitmap = DensityUtil.createStateDrawable(
					"base_login_btn_back.png",
					"base_login_btn_back_pressed.png");
			closeButton.setImageDrawable(normalBitmap);
			// 12 dp padding on every side inside an iconSize + 24 dp button leaves an iconSize dp
			// area for the image.
			int pd = DensityUtil.dpToPx(12);
			closeButton.setPadding(pd, pd, pd, pd);
			{
				android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The width and height replace those given to the constructor; with iconSize 20
				// the button is a 44 dp square.
				params.width = DensityUtil.dpToPx(iconSize + 24);
				params.height = DensityUtil.dpToPx(iconSize + 24);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				// Subtracting the 12 dp padding places the image itself, not the button edge, at
				// marginTop plus half the spare header height. For example, marginTop 20,
				// headerHeight 50 and iconSize 20 give 8 + 15 = 23 dp.
				params.topMargin = DensityUtil.dpToPx(
						(marginTop - 12) + (headerHeight - iconSize) / 2);
				closeButton.setLayoutParams(params);
				// Removes the default button background so only the pressed/normal state drawable
				// shows.
				closeButton.setBackgroundDrawable(null);
				closeButton.setScaleType(ImageView.ScaleType.FIT_XY);// 缩放图像以填充视图范围。
			}
			backButton = closeButton;
			// The back button is always visible in this layout.
			backButton.setVisibility(View.VISIBLE);
			layout1.addView(backButton);

			// 标题
			TextView labelView = new OutlineTextView(context);
			// The title is 230 dp wide with a 20 dp left margin and stays on one line.
			layoutParams = new LinearLayout.LayoutParams(
					DensityUtil.dpToPx(230F),
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.leftMargin = DensityUtil.dpToPx(20F);
			// The title text comes from StringRes.get and is cut rather than wrapped when it is
			// too long for 230 dp.
			labelView.setText(StringRes.get("找回密码"));
			{
				labelView.setGravity(Gravity.CENTER_VERTICAL);
				labelView.setSingleLine(true);
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DensityUtil.dpToPx(20F));
			}
			labelView.setLayoutParams(layoutParams);
			layout1.addView(labelView);

			// The same drawable instance that backs contentLayout also backs the title area.
			titleLayout.setBackgroundDrawable(dbg);
			titleLayout.addView(layout1);
		}

		// The account block sits 20 dp below the header and centres its child.
		layout1 = new LinearLayout(context);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtil.dpToPx(20F);
		layout1.setLayoutParams(layoutParams);
		layout1.setOrientation(LinearLayout.VERTICAL);
		layout1.setGravity(Gravity.CENTER);

		// A transparent fill with a 1 dp border in the divider color and 3 dp corners frames the
		// input.
		GradientDrawable bg = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0, 0 });
		bg.setCornerRadius(DensityUtil.dpToPx(3F));
		// TextInputField.dividerColor is used so the frame matches the input's divider colour.
		bg.setStroke(DensityUtil.dpToPx(1F), TextInputField.dividerColor);
		layout1.setBackgroundDrawable(bg);
		contentLayout.addView(layout1);
		{
			inputView = new AccountField(context);
			inputView.editText.setHint(StringRes.get("请输入Acme手游会员账号"));
			// The field cannot take focus, so it only shows what setMode(9) puts in from
			// LoginManager.savedAccount. A send click submits that text.
			inputView.editText.setFocusable(false);

			layout1.addView(inputView.rootLayout);
		}

		LinearLayout wrapper2 = new LinearLayout(context);
		wrapper2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		wrapper2.setOrientation(LinearLayout.HORIZONTAL);
		{
			// The notice is 50 dp tall with a 5 dp top margin, and is drawn red at 15 dp; setMode
			// changes the size for each mode.
			TextView labelView = new TextView(context);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.dpToPx(50F));
			layoutParams2.topMargin = DensityUtil.dpToPx(5F);
			labelView.setLayoutParams(layoutParams2);

			{
				labelView.setGravity(Gravity.CENTER_HORIZONTAL);// 居中
				labelView.setPadding(0, 0, 0, 0);
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DensityUtil.dpToPx(15F));
				labelView.setTextColor(0xFFFF0000);
				labelView.setText(StringRes.get("会员规章协议"));
				// Hidden until setMode sets the notice for the mode.
				labelView.setVisibility(View.GONE);
			}
			noticeText = labelView;
			wrapper2.addView(labelView);
		}
		contentLayout.addView(wrapper2);

		LinearLayout wrapper3 = new LinearLayout(context);
		wrapper3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		wrapper3.setOrientation(LinearLayout.VERTICAL);
		{
			// The send button starts out filling the column, below a 10 dp margin.
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// setMode replaces this height with 40 dp.
			layoutParams2.topMargin = DensityUtil.dpToPx(10F);
			imageView.setLayoutParams(layoutParams2);

			{
				imageView.setBackgroundDrawable(DrawableLoader.load("base_send_mail_btn_portrait.png"));
			}
			sendMailButton = imageView;
			sendMailButton.setOnClickListener(clickListener);
			wrapper3.addView(sendMailButton);
		}
		contentLayout.addView(wrapper3);
		
		{
			// Resend is 40 dp tall and 10 dp below the send row, and is added directly to
			// contentLayout.
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtil.dpToPx(40F));
			layoutParams2.topMargin = DensityUtil.dpToPx(10F);
			imageView.setLayoutParams(layoutParams2);
			// Shown only in mode 10.
			imageView.setVisibility(View.GONE);
			imageView.setBackgroundDrawable(DrawableLoader.load("base_resend_mail_portrait.png"));
			resendMailButton= imageView;
			resendMailButton.setOnClickListener(clickListener);
			contentLayout.addView(resendMailButton);
		}
		
	}
	
	

	@Override
	public void setMode(int mode) {
		// A value other than 9 or 10 is only stored and changes no view.
		this.mode = mode;
		// Mode 9: title image, a 40 dp send button 15 dp down, and an 18 dp notice. The input is
		// filled from the saved account with clear off.
		if (mode == 9) {
			// Only mode 9 sets a title image; mode 10 keeps whichever title is already shown.
			setTitleImage("base_login_title_forgotpwd.png");
			
			android.widget.LinearLayout.LayoutParams layoutParams;
			// New params replace the old ones entirely, dropping the height that filled the column
			// and the 10 dp margin from buildLayout.
			layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40F));
			layoutParams.topMargin = DensityUtil.dpToPx(15F);
			sendMailButton.setLayoutParams(layoutParams);
			
			noticeText.setVisibility(View.VISIBLE);
			// The size is in pixels from 18 dp, against 17 dp in mode 10.
			noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18F));
			noticeText.setText(StringRes.get("将会向您注册填写的email信箱中发送信件"));
			noticeText.setFocusable(false);

			inputView.editText.setHint(StringRes.get("请输入Acme手游会员账号"));
			inputView.editText.setText(LoginManager.savedAccount);
			// The clear control is off, in line with the field that cannot take focus.
			inputView.setClearEnabled(false);

		} else if (mode == 10) {
			
			// Mode 10: the button moves to 25 dp and its drawable becomes the mailbox button. The
			// notice is 17 dp, the input is hidden and resend is shown.
			android.widget.LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(40F));
			// The button keeps the same 40 dp height but sits 10 dp lower than in mode 9.
			layoutParams.topMargin = DensityUtil.dpToPx(25F);
			sendMailButton.setLayoutParams(layoutParams);
		
			// Only the drawable changes; the same click listener handles the mailbox action
			// because it branches on mode.
			sendMailButton
					.setBackgroundDrawable(DrawableLoader
							.load("base_login_mail_btn_portrait.png"));
			noticeText.setVisibility(View.VISIBLE);
			// Literal text, not looked up through StringRes.
			noticeText.setText("メールアドレスに送信された内容でパスワードをリセットしてください。");
			noticeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(17F));
			noticeText.setFocusable(false);
			inputView.rootLayout.setVisibility(View.GONE);		
			// Shown here, after its 40 dp size and margin were set in buildLayout.
			resendMailButton.setVisibility(View.VISIBLE);
		}
	}

}
