/*
 * Builds the login screen and restyles it in place for login, register and bind modes. initView
 * creates the tab header, the account and password inputs, the submit and agreement rows, the
 * third-party login section, a hidden action button and a hidden overlay holding the saved-account
 * list, and stores each view in inherited fields. setLoginType then picks one of three mode
 * methods, which swap images, tab colors, hints, input text and visibility on those same views
 * rather than rebuilding them. Every clickable view shares one TitleClickListener, which finds the
 * clicked view by comparing it with those fields, while the overlay root uses a
 * PanelClickListener. initView has to run before any mode method or clearState, because they all
 * dereference views it creates.
 */
package com.welvaren.sdk.base.login.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.PasswordField;
import com.welvaren.sdk.base.ui.widget.TextInputField;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.sdk.d.util.DrawableUtils;

public class LoginPanel extends AbstractLoginView {
	/**
	 * Adapter for the saved-account ListView, created in initView with this panel. clearState
	 * reaches it through the ListView's getAdapter instead of through this field.
	 */
	private UserListAdapter accountAdapter;
	// 点击事件
	private View.OnClickListener clickListener = new TitleClickListener(this);

	public LoginPanel(Context context) {
		super(context);
	}

	/**
	 * create view for normal login mode
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void initView() {
		// title
		titleView.setVisibility(View.GONE);
		// Login tab. It starts with the orange gradient that showLoginMode also uses, so the
		// initial look matches login mode. The register and bind modes swap its colors with
		// accountLayout's.
		LinearLayout tLayout = new LinearLayout(context);
		tLayout.setBackgroundDrawable(DrawableUtils.tabStartBackground(0xFFED7E24, 0xFFF5CE7F));
		ViewStyler.setParams(tLayout, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(50f), 1);
		titleLayout = tLayout;
		ImageView tImgView = new ImageView(context);
		ViewStyler.setParams(tImgView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(30f), 1, 0,
				DensityUtil.dp(10f), 0, 0);
		tImgView.setImageDrawable(DrawableLoader
				.load("base_login_vip_title_text_cur.png"));
		tImgView.setOnLongClickListener(longClickListener);
		tImgView.setOnClickListener(clickListener);
		titleImage = tImgView;
		tLayout.addView(tImgView);
		headerLayout.addView(tLayout);

		// Register tab. It starts in the dark inactive color and the non-current title image, the
		// reverse of the login tab.
		LinearLayout accountLayout = new LinearLayout(this.context);
		accountLayout.setBackgroundDrawable(DrawableUtils.tabEndBackground(0xFF572F27, 0xFF572F27));
		ViewStyler.setParams(accountLayout, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(50f), 1);
		this.accountLayout = accountLayout;
		ImageView regIcon = new ImageView(this.context);
		ViewStyler.setParams(regIcon, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(30f), 1, 0,
				DensityUtil.dp(10f), 0, 0);
		regIcon.setOnLongClickListener(longClickListener);
		regIcon.setOnClickListener(clickListener);
		regIcon.setImageDrawable(DrawableLoader.load("base_register_vip_title_text.png"));
		this.titleRegIcon = regIcon;
		accountLayout.addView(this.titleRegIcon);
		headerLayout.addView(accountLayout);

		// content start
		LinearLayout contentLayout = new LinearLayout(context);
		ViewStyler.setParams(contentLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setGravity(Gravity.CENTER);
		// This local contentLayout hides the inherited field of the same name. The account and
		// password inputs go into this inner column. The submit row, agreement row and action
		// button are added to the field's layout instead, and the mode methods restyle that outer
		// field.
		this.contentLayout.addView(contentLayout);

		// account
		AccountField accountField = new AccountField(context);
		accountField.editText.setHint(StringRes.getString("請輸入4399手遊會員帳號"));
		accountField.arrowButton.setOnClickListener(toggleListener);
		// Both input fields share the same inherited inputValidator as their interceptor.
		accountField.setInterceptor(inputValidator);
		contentLayout.addView(accountField.rootLayout);
		this.accountPanel = accountField;
		// divider
		View v = new View(context);
		ViewStyler.setParams(v, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(1f));
		v.setBackgroundColor(TextInputField.dividerColor);
		this.dividerView = v;
		ImageView viewBottom = new ImageView(this.context);
		ViewStyler.setParams(viewBottom, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(6f));
		viewBottom.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		contentLayout.addView(viewBottom);

		// password
		PasswordField passwordField = new PasswordField(context);
		passwordField.editText.setHint(StringRes.getString("請輸入登入密碼"));
		// Only the password field gets the editor action listener, so the keyboard's action key is
		// handled only from the password input.
		passwordField.editText.setOnEditorActionListener(editorActionListener);
		passwordField.setInterceptor(inputValidator);
		contentLayout.addView(passwordField.rootLayout);
		passwordPanel = passwordField;

		ImageView imgBot = new ImageView(this.context);
		ViewStyler.setParams(imgBot, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(6f));
		imgBot.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		contentLayout.addView(imgBot);
		LinearLayout ipLayout = new LinearLayout(context);
		ViewStyler.setParams(ipLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ipLayout.setOrientation(LinearLayout.HORIZONTAL);
		// submit
		ImageView submitView = new ImageView(this.context);
		ViewStyler.setParams(submitView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(40f), 0, DensityUtil.dp(13f),
				0, 0);
		submitView.setImageDrawable(DrawableLoader.load("base_login_in_confirm_portrait.png"));
		// The mode methods swap this image: login confirm, register confirm or bind, depending on
		// the mode.
		submitIcon = submitView;
		submitIcon.setOnClickListener(clickListener);
		ipLayout.addView(submitIcon);
		this.contentLayout.addView(ipLayout);

		// register view
		LinearLayout regLayout = new LinearLayout(context);
		ViewStyler.setGravityParams(regLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dp(5f), 0, 0);
		regLayout.setOrientation(LinearLayout.HORIZONTAL);
		// left icon
		ImageView iconView = new ImageView(context);
		ViewStyler.setParams(iconView, DensityUtil.dp(18f), DensityUtil.dp(18f), 0,
				DensityUtil.dp(5f), 0, 0);
		// The agreement checkbox is a plain ImageView whose background serves as the mark. It
		// starts with point.png, the image setAgreementChecked shows for the checked state.
		iconView.setBackgroundDrawable(DrawableLoader.load("point.png"));
		iconView.setOnClickListener(clickListener);
		this.agreementCheckBox = iconView;
		regLayout.addView(iconView);
		// hint
		TextView hintView = new TextView(context);
		ViewStyler.setParams(hintView, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp(33f), DensityUtil.dp(5f),
				DensityUtil.dp(7f), 0, 0);
		hintView.setPadding(0, 0, 0, 0);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(12f));
		hintView.setTextColor(0xFFA5A5A5);
		hintView.setText(StringRes.getString("我已閱讀並接受所有"));
		// The hint and the link start GONE. Each mode method makes them visible, so they appear
		// only once setLoginType has run.
		hintView.setVisibility(View.GONE);
		this.agreementText = hintView;
		 // title
		 TextView titleView = new TextView(context);
		 ViewStyler.setParams(titleView, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp(33f), 0,
		 DensityUtil.dp(7f), 0, 0);
		titleView.setPadding(0, 0, 0, 0);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(11f));
		titleView.setTextColor(0xFF3497F4);
		titleView.setText(StringRes.getString("會員規章和隱私協議"));
		titleView.setVisibility(View.GONE);
		titleView.setOnClickListener(clickListener);
		ViewStyler.applyFont(context, titleView, "SawarabiGothic-Regular.ttf");
		agreementLink = titleView;
		// add hint and title to linearlayout
		regLayout.addView(hintView);
		regLayout.addView(titleView);
		this.contentLayout.addView(regLayout);
		//google
		LinearLayout gLayout = new LinearLayout(context);
		// The third-party login section is stored as bottomLayout. showRegisterForm and
		// showBindMode hide it, and only showLoginMode shows it again.
		gLayout.setBackgroundDrawable(DrawableUtils.sectionBackground(0xFFFAEEE3, 0xFFD0C0B0));
		gLayout.setOrientation(LinearLayout.VERTICAL);
		ViewStyler.setParams(gLayout, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(155f));
		bottomLayout = gLayout;
		TextView googlehintView = new TextView(context);
		googlehintView.setTextColor(Color.BLACK);
		// Unlike the other labels, this text is a literal and does not go through StringRes.
		googlehintView.setText("Google でログイン");
		googlehintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(13f));
		ViewStyler.setParams(googlehintView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp(25f), DensityUtil.dp(5f), 0, 0);
		gLayout.addView(googlehintView);
		//google logo
		ImageView lImageView =  new ImageView(context);
		ViewStyler.setParams(lImageView, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(40f), DensityUtil.dp(25f),DensityUtil.dp(5f),
				DensityUtil.dp (25f),0);
		lImageView.setBackgroundDrawable(DrawableLoader.load("google.png"));
		gLayout.addView(lImageView);
		lImageView.setOnClickListener(clickListener);
		// TitleClickListener maps the Google button to submitGoogle.
		googleButton = lImageView;
		//SNS
		TextView snshintView = new TextView(context);
		snshintView.setTextColor(Color.BLACK);
		snshintView.setText("SNS でログイン");
		snshintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(13f));
		ViewStyler.setParams(snshintView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp(25f), DensityUtil.dp(8f), 0, 0);
		gLayout.addView(snshintView);

		//main_layout
		LinearLayout main_layout = new LinearLayout(context);
		main_layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// A centered row of four provider buttons, each 62 by 38 units.
		ViewStyler.setGravityParams(main_layout, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(64f), Gravity.CENTER);
		main_layout.setOrientation(LinearLayout.HORIZONTAL);
		// fb
		ImageView fblogoImageView = new ImageView(context);
		// Each provider button has its own field, and guestButton is the temporary login.
		// TitleClickListener dispatches on these fields.
		ViewStyler.setParams(fblogoImageView, DensityUtil.dp(62f), DensityUtil.dp(38f), DensityUtil.dp(2f),
				DensityUtil.dp(10f),0,0);
		fblogoImageView.setBackgroundDrawable(DrawableLoader.load("facebook.png"));
		this.facebookButton = fblogoImageView;
		fblogoImageView.setOnClickListener(clickListener);
		//Twitter
		ImageView twitterImageView = new ImageView(context);
		ViewStyler.setParams(twitterImageView, DensityUtil.dp(62f), DensityUtil.dp(38f), DensityUtil.dp(16f),
				DensityUtil.dp(10f),0,0);
		twitterImageView.setBackgroundDrawable(DrawableLoader.load("twitter.png"));
		this.twitterButton = twitterImageView;
		twitterImageView.setOnClickListener(clickListener);
		//apple
		ImageView appleImageView = new ImageView(context);
		ViewStyler.setParams(appleImageView, DensityUtil.dp(62f), DensityUtil.dp(38f), DensityUtil.dp(16f),
				DensityUtil.dp(10f),0,0);
		appleImageView.setBackgroundDrawable(DrawableLoader.load("base_apple_login_btn_portrait.png"));
		this.appleButton = appleImageView;
		appleImageView.setOnClickListener(clickListener);

		//temp login
		ImageView qqImageView = new ImageView(context);
		ViewStyler.setParams(qqImageView, DensityUtil.dp(62f), DensityUtil.dp(38f), DensityUtil.dp(16f),
				DensityUtil.dp(10f),0,0);
		qqImageView.setBackgroundDrawable(DrawableLoader.load("try.png"));
		this.guestButton = qqImageView;
		qqImageView.setOnClickListener(clickListener);
		//main
		main_layout.addView(fblogoImageView);
		main_layout.addView(twitterImageView);
		main_layout.addView(appleImageView);
		main_layout.addView(qqImageView);
		gLayout.addView(main_layout);
		// The third-party section goes into bodyLayout, not contentLayout, so it sits outside the
		// restyled content block.
		bodyLayout.addView(gLayout);
		// content end

		// action button
		Button actionBtn = new Button(this.context);
		ViewStyler.setParams(actionBtn, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp(40f), 0, DensityUtil.dp(10f),
				0, 0);
		actionBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(20f));
		actionBtn.setTextColor(0xFF8D8D8D);
		actionBtn.setText("重發信件");
		actionBtn.setPadding(0, 0, 0, 0);
		// The action button starts hidden. When it is shown, a click calls submitLogin, the same
		// action as submitIcon.
		actionBtn.setVisibility(View.GONE);
		GradientDrawable mColorDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff,
						0xffffffff });
		GradientDrawable pressColorDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffe7e7e7,
						0xffe7e7e7 });
		mColorDrawable.setCornerRadius(DensityUtil.dp(3f));
		mColorDrawable
				.setStroke(DensityUtil.dp(0.5f), 0xFF8D8D8D);
		pressColorDrawable.setCornerRadius(DensityUtil.dp(3f));
		pressColorDrawable.setStroke(DensityUtil.dp(0.5f), 0xFF8D8D8D);

		// Both backgrounds share the 3-unit corner radius and the 0.5-unit gray stroke and differ
		// only in fill, white or light gray. createSelector combines them into one state-dependent
		// background.
		Drawable stateDrawable = DensityUtil.createSelector(
				mColorDrawable, pressColorDrawable);
		actionBtn.setBackgroundDrawable(stateDrawable);
		this.actionButton = actionBtn;
		this.actionButton.setOnClickListener(clickListener);

		this.contentLayout.addView(this.actionButton);

		// user list
		RelativeLayout userListRoot = new RelativeLayout(this.context);
		// A full-screen overlay. A tap that reaches it hides the user list
		// through PanelClickListener.
		userListRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		userListRoot.setOnClickListener(new PanelClickListener(this));

		RelativeLayout userListLayout = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams userListLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The dropdown is placed just below the account field. The first term converts
		// TextInputField.defaultWidth minus 5 through DensityUtil.dp, and the second adds
		// contentLayout's existing topMargin, which is already in pixels. For example, a topMargin
		// of 30 gives dp(defaultWidth - 5) + 30. The cast needs contentLayout's layout params to
		// be RelativeLayout.LayoutParams; any other type throws ClassCastException.
		userListLayoutParams.topMargin = DensityUtil.dp(TextInputField.defaultWidth - 5)
				+ ((RelativeLayout.LayoutParams) this.contentLayout
						.getLayoutParams()).topMargin;
		// The height is fixed at 138 units whatever the number of accounts, and the side margins
		// follow panelMarginLeft and panelMarginRight so the dropdown lines up with the panel's
		// inputs.
		userListLayoutParams.height = this.dp(138f);
		userListLayoutParams.leftMargin = DensityUtil
				.dp(panelMarginLeft);
		userListLayoutParams.rightMargin = DensityUtil
				.dp(panelMarginRight);

		userListLayout.setLayoutParams(userListLayoutParams);
		GradientDrawable bgDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffffffff,
						0xffffffff });
		bgDrawable.setStroke(DensityUtil.dp(1f), TextInputField.dividerColor);
		userListLayout.setBackgroundDrawable(bgDrawable);
		// A 1-unit padding keeps the list inside the 1-unit stroke border of bgDrawable.
		int bodyPadding = this.dp(1f);
		userListLayout.setPadding(bodyPadding, bodyPadding, bodyPadding,
				bodyPadding);
		userListRoot.addView(userListLayout);

		// rootLayout becomes the overlay and is added to container last, so it draws above the
		// rest of the panel. It stays GONE until the user list is shown.
		this.rootLayout = userListRoot;
		this.container.addView(this.rootLayout);
		this.rootLayout.setVisibility(View.GONE);

		// The delete-button drawables load only while normalDrawable is still null, so a repeated
		// initView reuses what is already loaded. pressedDrawable is assigned only inside this
		// same branch.
		if (normalDrawable == null) {
			normalDrawable = DrawableLoader.load("base_login_btn_del.png");
			pressedDrawable = DrawableLoader
					.load("base_login_btn_del_pressed.png");
		}

		// user list
		ListView userList = new ListView(this.context);
		userList.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.accountAdapter = new UserListAdapter(this);
		userList.setAdapter(this.accountAdapter);
		userList.setDivider(new ColorDrawable(0xffdadada));
		userList.setDividerHeight(DensityUtil.dp(1f));
		// A zero cache color hint and a disabled scrolling cache let the list draw over its white
		// background without a solid fill appearing during scrolls.
		userList.setCacheColorHint(0);
		userList.setFadingEdgeLength(0);
		userList.setScrollingCacheEnabled(false);
		userList.setFooterDividersEnabled(false);
		userListLayout.addView(userList);
		this.userListView = userList;
		// listener
		this.titleView.setOnClickListener(this.titleClickListener);
		this.titleView.setOnLongClickListener(this.longClickListener);
		submitIcon.setOnLongClickListener(this.longClickListener);
		accountPanel.labelView.setOnLongClickListener(this.longClickListener);
		accountPanel.arrowButton.setOnLongClickListener(this.longClickListener);
		passwordPanel.labelView.setOnLongClickListener(this.longClickListener);

	}

	/**
	 * 4 runs showRegisterForm, 8 runs showBindMode, and any other value runs showLoginMode. The
	 * title tabs pass 1 and 4.
	 */
	@Override
	protected void setLoginType(int type) {
		// loginType is stored before the dispatch, so it already holds the new value while the
		// mode method runs. For example, 1 from the login tab falls to the else branch and runs
		// showLoginMode.
		this.loginType = type;
		if (type == 4) {
			showRegisterForm();
		} else if(type == 8) {
			showBindMode();
		} else {
			showLoginMode();
		}
	}

	@Override
	void setAgreementChecked(boolean agreementChecked) {
		// The superclass call goes first, so panel.agreementChecked is already current when the
		// icon changes. TitleClickListener toggles the next click from that value.
		super.setAgreementChecked(agreementChecked);
		if (agreementChecked) {
			agreementCheckBox.setBackground(DrawableLoader.load("point.png"));
		} else {
			agreementCheckBox.setBackground(DrawableLoader.load("off.png"));
		}
	}

	@Override
	void showBindMode() {
		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xfffefbf4,
						0xfffefbf4 });
		// In the radii array, corners run top-left, top-right, bottom-right, bottom-left, each as
		// an x and y pair. The four leading zeros keep the top edge square under the tabs, and
		// only the bottom corners are rounded by 5 units.
		int raddius = DensityUtil.dp(5f);
		drawable.setCornerRadii(new float[] { 0, 0, 0, 0, raddius, raddius,
				raddius, raddius });
		// Register-style layout. It clears both inputs, hides the dropdown arrow and the
		// third-party section, and checks the password toggle. Unlike showRegisterForm, it leaves the
		// visibility of submitIcon and the tabs unchanged.
		contentLayout.setBackground(drawable);
		titleRegIcon.setImageDrawable(DrawableLoader.load("base_register_vip_title_text_cur.png"));
		titleImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text.png"));
		titleLayout.setBackground(DrawableUtils.tabStartBackground(0xFF572F27, 0xFF572F27));
		accountLayout.setBackground(DrawableUtils.tabEndBackground(0xFFED7E24, 0xFFF5CE7F));
		submitIcon.setImageDrawable(DrawableLoader.load("base_register_bind_btn_portrait.png"));
		bottomLayout.setVisibility(View.GONE);
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		agreementLink.setVisibility(View.VISIBLE);
		accountPanel.arrowButton.setVisibility(View.GONE);
		// Both inputs are cleared, so text typed in another mode does not carry over.
		accountPanel.editText.setText("");
		passwordPanel.editText.setText("");
		accountPanel.editText.setHint(StringRes.getString("請輸入您常用的email信箱"));
		passwordPanel.editText.setHint(StringRes.getString("請輸入登入密碼"));
		this.passwordPanel.toggleButton.setChecked(true);
	}

	@Override
	void showLoginMode() {
		// Login mode sets no corner radii, so the content block returns to square corners on every
		// side.
		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xfffefbf4,
						0xfffefbf4 });
		contentLayout.setBackgroundDrawable(drawable);
		titleRegIcon.setImageDrawable(DrawableLoader.load("base_register_vip_title_text.png"));
		titleImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text_cur.png"));
		titleLayout.setBackgroundDrawable(DrawableUtils.tabStartBackground(0xFFED7E24, 0xFFF5CE7F));
		accountLayout.setBackgroundDrawable(DrawableUtils.tabEndBackground(0xFF572F27, 0xFF572F27));
		submitIcon.setImageDrawable(DrawableLoader.load("base_login_in_confirm_portrait.png"));
		submitIcon.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		titleImage.setVisibility(View.VISIBLE);
		titleRegIcon.setVisibility(View.VISIBLE);
		// The password toggle is unchecked in login mode, while showRegisterForm and showBindMode
		// check it.
		this.passwordPanel.toggleButton.setChecked(false);
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		agreementLink.setVisibility(View.VISIBLE);
		accountPanel.arrowButton.setVisibility(View.VISIBLE);
		// These hints differ from the ones initView sets, so after the first showLoginMode the
		// account hint no longer matches the initial one.
		accountPanel.editText.setHint(StringRes.getString("請輸入4399會員帳號"));
		passwordPanel.editText.setHint(StringRes.getString("請輸入密碼"));
	}

	@Override
	void showRegisterForm() {
		// Same as showBindMode, but it also forces submitIcon and both tabs visible and uses the
		// register-confirm image.
		GradientDrawable drawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xfffefbf4,
						0xfffefbf4 });
		int raddius = DensityUtil.dp(5f);
		drawable.setCornerRadii(new float[] { 0, 0, 0, 0, raddius, raddius,
				raddius, raddius });
		contentLayout.setBackgroundDrawable(drawable);
		titleLayout.setBackgroundDrawable(DrawableUtils.tabStartBackground(0xFF572F27, 0xFF572F27));
		accountLayout.setBackgroundDrawable(DrawableUtils.tabEndBackground(0xFFED7E24, 0xFFF5CE7F));
		// Only this method uses the register-confirm image. showBindMode uses the bind image for
		// the same view.
		submitIcon.setImageDrawable(DrawableLoader.load("base_register_confirm_portrait.png"));
		submitIcon.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		titleImage.setVisibility(View.VISIBLE);
		titleRegIcon.setVisibility(View.VISIBLE);
		titleRegIcon.setImageDrawable(DrawableLoader.load("base_register_vip_title_text_cur.png"));
		titleImage.setImageDrawable(DrawableLoader.load("base_login_vip_title_text.png"));
		agreementCheckBox.setVisibility(View.VISIBLE);
		agreementText.setVisibility(View.VISIBLE);
		agreementLink.setVisibility(View.VISIBLE);
		accountPanel.arrowButton.setVisibility(View.GONE);
		accountPanel.editText.setText("");
		passwordPanel.editText.setText("");
		accountPanel.editText.setHint(StringRes.getString("請輸入您常用的email信箱"));
		passwordPanel.editText.setHint(StringRes.getString("請輸入登入密碼"));
		this.passwordPanel.toggleButton.setChecked(true);
	}

	@Override
	void clearState() {
		// The account data is reloaded first, then the list is updated, then the adapter is
		// notified so the ListView redraws. The cast relies on the adapter set in initView, so
		// initView must have run first.
		loadUserList();
		updateUserList();
		((BaseAdapter) this.userListView.getAdapter()).notifyDataSetChanged();
	}

}
