/*
 * Builds a sign-up panel with an email field, a password field, a submit image and an agreement
 * row. The constructor lays these out once, in a portrait or a landscape arrangement chosen from
 * the device orientation. The three listener objects created in the field initializers are
 * attached to these views. ClickHandler, EditorActionHandler and InputChangeListener read the
 * panel's package-visible fields back to tell which view fired. Input leaves the panel only
 * through submit or the terms link, and both go to the PanelListener given to setCallback, so taps
 * have no effect until one is set.
 */
package com.welvaren.sdk.base.login.register;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.ui.widget.AccountField;
import com.welvaren.sdk.base.ui.widget.InputInterceptor;
import com.welvaren.sdk.base.ui.widget.PasswordField;
import com.welvaren.sdk.base.ui.widget.TextInputField;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.sdk.d.util.DrawableUtils;

public class AccountPanel extends BaseLoginComponent {
	/**
	 * Type code that submit passes to onClickSubmit; the terms link in ClickHandler passes 11
	 * instead. It is static and not final, so assigning it changes the code for every panel.
	 */
	protected static int submitCode = 8;
	
	/**
	 * Field initializers run after super returns but before the constructor body, so all three
	 * listeners exist by the time the layout builders attach them. Each instance is shared by
	 * every view it is attached to.
	 */
	private InputInterceptor fieldListener = new InputChangeListener(this);
	private View.OnClickListener clickListener = new ClickHandler(this);
	private TextView.OnEditorActionListener editorListener = new EditorActionHandler(this);
	/**
	 * Starts true, which matches the checked image both builders put on the checkbox, so the flag
	 * and the picture agree until setAgreed changes them.
	 */
	boolean agreed = true;
	/**
	 * Null until setCallback is called; while it is null, ClickHandler ignores every tap and
	 * submit sends nothing.
	 */
	PanelListener callback = null;
	/**
	 * ClickHandler reads these package-visible views and compares them with the tapped view by
	 * reference. Each builder assigns only the ones its layout uses, so backContainer stays null
	 * in portrait and backButton stays null in landscape.
	 */
	ImageView agreeCheckBox;
	private TextView agreeText;
	TextView termsLink;
	private ImageView backArrow;
	LinearLayout backContainer;
	private ImageView titleTab;
	private View divider;
	private LinearLayout titleBar;
	/**
	 * Whichever builder runs reassigns these two fields. submit and InputChangeListener read them,
	 * so they must be set before any input or tap arrives.
	 */
	public AccountField emailField;
	public PasswordField passwordField;
	ImageButton backButton;
	ImageView submitButton;
	/**
	 * Fixed at construction. setAgreed uses it to pick the image set, so a panel keeps the images
	 * of the orientation it was built in.
	 */
	private boolean landscape;

	/**
	 * Hides the base class's title view in both orientations, then builds exactly one of the two
	 * layouts into the containers the base class provides.
	 */
	public AccountPanel(Context context) {
		super(context);
		
		landscape = DrawableUtils.isLandscape(context);
		
		titleView.setVisibility(View.GONE);
		
		if (landscape) {
			buildLandscapeLayout(context);
		} else {
			buildPortraitLayout(context);
		}
	}
	
	/**
	 * Portrait layout: an icon back button in container and a title image in headerLayout. In
	 * contentLayout it adds the form, the submit image row, the agreement row and an empty spacer,
	 * in that order.
	 */
	private void buildPortraitLayout(Context context) {
		ImageButton ibtn = new ImageButton(context);
		ibtn.setImageDrawable(DensityUtil.createStateDrawable("base_login_btn_back.png", "base_login_btn_back_pressed.png"));
		int padding = DensityUtil.dp(12);
		ibtn.setPadding(padding, padding, padding, padding);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 12 dp padding on each side is added to the icon size, so with iconSize 20 the button
		// is a 44 dp square.
		rllp.width = DensityUtil.dp(iconSize + 24);
		rllp.height = DensityUtil.dp(iconSize + 24);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The margins subtract the 12 dp padding so the icon itself, not the padding, lands at
		// leftInset and is centred in a row of headerHeight below marginTop. For example, with
		// marginTop 10, headerHeight 44 and iconSize 20, the margin is 10 - 12 + 12 = 10, and the icon
		// starts at 22. The /2 is integer division, so an odd gap rounds down.
		rllp.topMargin = DensityUtil.dp(marginTop - 12 + (headerHeight - iconSize)/2);
		rllp.leftMargin = DensityUtil.dp(leftInset - 12);
		ibtn.setLayoutParams(rllp);
		// Removing the button's default background leaves only the image drawable visible.
		ibtn.setBackgroundDrawable(null);
		ibtn.setScaleType(ScaleType.FIT_XY);
		backButton = ibtn;
		backButton.setOnClickListener(clickListener);
		container.addView(backButton);
		
		LinearLayout titleTabLayout = new LinearLayout(context);
		// A fixed 50 dp strip; the 30 dp title image inside it, with its 10 dp top margin, leaves
		// 10 dp below.
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(50));
		llp.weight = 1;
		titleTabLayout.setBackgroundDrawable(DrawableUtils.createTopRoundedDrawable(0xffed7e24, 0xfff5ce7f));
		titleTabLayout.setLayoutParams(llp);
		titleBar = titleTabLayout;
		
		ImageView ivTab = new ImageView(context);
		llp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(30));
		llp.topMargin = DensityUtil.dip2px(10);
		llp.weight = 1;
		ivTab.setLayoutParams(llp);
		ivTab.setImageDrawable(DrawableLoader.load("base_register_vip_title_text_cur.png"));
		// The title image shares the click listener, but ClickHandler has no branch for it, so
		// tapping it does nothing.
		ivTab.setOnClickListener(clickListener);
		titleTab = ivTab;
		titleTabLayout.addView(ivTab);
		headerLayout.addView(titleTabLayout);
		
		LinearLayout form = new LinearLayout(context);
		LayoutParams formParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		form.setLayoutParams(formParams);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setGravity(Gravity.CENTER);
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{0,0});
		gd.setCornerRadius(DensityUtil.dip2px(3));
		gd.setStroke(DensityUtil.dip2px(1),TextInputField.dividerColor);
		
		contentLayout.addView(form);

		// The email field's arrow button is hidden. Through the shared interceptor, the first edit
		// in either field empties the password (see InputChangeListener).
		emailField = new AccountField(context);
		emailField.editText.setHint(StringRes.get("請輸入您常用的email信箱"));
		emailField.setInterceptor(fieldListener);
		emailField.arrowButton.setVisibility(View.GONE);
		form.addView(emailField.rootLayout);

		View split = new View(context);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(1));
		split.setLayoutParams(dividerParams);
		
		split.setBackgroundColor(TextInputField.dividerColor);
		divider = split;

		ImageView emailUnderline=new ImageView(context);
		LayoutParams emailUnderlineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(6));
		emailUnderline.setLayoutParams(emailUnderlineParams);
		emailUnderline.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		form.addView(emailUnderline);
		
		passwordField = new PasswordField(context);
		passwordField.editText.setHint(StringRes.get("請輸入登入密碼"));
		// The keyboard's done action in the password field submits through EditorActionHandler,
		// the same as tapping the submit image.
		passwordField.editText.setOnEditorActionListener(editorListener);
		passwordField.setInterceptor(fieldListener);
		form.addView(passwordField.rootLayout);
		
		
		ImageView passwordUnderline=new ImageView(context);
		LayoutParams passwordUnderlineParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(6));
		passwordUnderline.setLayoutParams(passwordUnderlineParams);
		passwordUnderline.setBackgroundDrawable(DrawableLoader.load("bottom.png"));
		form.addView(passwordUnderline);
		
		LinearLayout btnLayout = new LinearLayout(context);
		LayoutParams btnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnParams.topMargin = 0;
		btnLayout.setLayoutParams(btnParams);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView ibtnGo = new ImageView(context);
		LayoutParams goParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		// 8 + 5 gives a 13 dp top margin, the same as the landscape submit image.
		goParams.topMargin = DensityUtil.dip2px(8 + 5);
		
		ibtnGo.setLayoutParams(goParams);

		ibtnGo.setImageDrawable(DrawableLoader.load("base_register_bind_btn_portrait.png"));
		submitButton = ibtnGo;
		submitButton.setOnClickListener(clickListener);
		btnLayout.addView(submitButton);
		contentLayout.addView(btnLayout);
		
		
		LinearLayout agreementRow = new LinearLayout(context);
		LayoutParams agreementRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementRowParams.topMargin=DensityUtil.dip2px(5 );
		agreementRowParams.gravity = Gravity.CENTER_HORIZONTAL;
		agreementRow.setLayoutParams(agreementRowParams);
		agreementRow.setOrientation(LinearLayout.HORIZONTAL);

		ImageView agreeCheck = new ImageView(context);
		LayoutParams checkLp = new LayoutParams(DensityUtil.dip2px(18), DensityUtil.dip2px(18));
		checkLp.topMargin = DensityUtil.dip2px(5);
		agreeCheck.setLayoutParams(checkLp);
		// point.png is the checked image; setAgreed switches between it and off.png.
		agreeCheck.setBackground(DrawableLoader.load("point.png"));
		agreeCheck.setOnClickListener(clickListener);
		agreeCheckBox = agreeCheck;
		agreementRow.addView(agreeCheckBox);

		agreeText = new TextView(context);
		// Both texts share a fixed 33 dp height, a 7 dp top margin and an 11 dp size, so they sit
		// level beside the 18 dp checkbox and its 5 dp margin.
		LayoutParams aglp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(33));
		aglp.topMargin = DensityUtil.dip2px(7);
		aglp.leftMargin=DensityUtil.dip2px(5);
		agreeText.setLayoutParams(aglp);
		agreeText.setPadding(0, 0, 0, 0);
		// The size is converted to pixels first and set in COMPLEX_UNIT_PX, so the user's
		// font-size setting does not scale it.
		agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(11));
		agreeText.setTextColor(0xffa5a5a5);
		agreeText.setText(StringRes.get("我已閱讀並接受所有"));

		termsLink = new TextView(context);
		LayoutParams dlp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(33));
		dlp.topMargin = DensityUtil.dip2px(7);
		termsLink.setLayoutParams(dlp);
		termsLink.setPadding(0, 0, 0, 0);
		termsLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(11));
		termsLink.setTextColor(0xff3497f4);
		termsLink.setText(StringRes.get("會員規章和隱私協議"));
		ViewStyler.setFontFromAssets(context,termsLink,"SawarabiGothic-Regular.ttf");
		// Tapping the link does not toggle agreement; ClickHandler forwards it to the callback as
		// code 11 with empty strings.
		termsLink.setOnClickListener(clickListener);
		// In this layout the link is added before the sentence text; landscape adds them in the
		// other order.
		agreementRow.addView(termsLink);
		agreementRow.addView(agreeText);
		contentLayout.addView(agreementRow);
		
		LinearLayout bottomSpacer = new LinearLayout(context);
		LayoutParams bottomSpacerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomSpacerParams.gravity=Gravity.CENTER_HORIZONTAL;
		bottomSpacerParams.topMargin=0;

		bottomSpacer.setLayoutParams(bottomSpacerParams);

		int[] colors = {Color.parseColor("#fffefbf4"), Color.parseColor("#fffefbf4")};
		int r = DensityUtil.dip2px(5);
		// Corner radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so only
		// the two bottom corners are rounded, at 5 dp. Both colours are the same, so the fill is
		// flat.
		float[] radius = {0,0,0,0,r,r,r,r};
		GradientDrawable cardBackground= new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
		cardBackground.setCornerRadii(radius);
		contentLayout.setBackground(cardBackground);
		contentLayout.addView(bottomSpacer);
		
	}
	/**
	 * Landscape layout: builds a header row with a centred title and a back arrow on the left,
	 * then the form, the submit image and the agreement row. All of these go into contentLayout,
	 * which is then put back as the child of a resized container.
	 */
	private void buildLandscapeLayout(Context context) {
		// container is emptied before contentLayout is added back to it below, and contentLayout
		// is emptied so it holds only the views built here.
		container.removeAllViews();
		contentLayout.removeAllViews();
		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		rl.setPadding(0,DensityUtil.dip2px(12), 0, 0);
		
		TextView title = new TextView(context);
		ViewStyler.setBoldText(title);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		title.setLayoutParams(lp);
		title.setText(StringRes.get("新規登録"));
		title.setTextColor(Color.parseColor("#FFA972C5"));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(18));
		
		ImageView iv = new ImageView(context);
		lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(8), DensityUtil.dip2px(16));
		lp.gravity = Gravity.CENTER_VERTICAL;
		iv.setLayoutParams(lp);
		iv.setImageDrawable(DrawableLoader.load("base_btn_back_landscape.png"));
		backArrow = iv;
		// The 8 x 16 dp arrow sits inside a 32 x 24 dp container, and the container takes the tap,
		// which gives a larger target. ClickHandler treats it like the portrait back button.
		backContainer = new LinearLayout(context);
		LinearLayout backBtn = backContainer;
		backBtn.setOrientation(LinearLayout.HORIZONTAL);
		lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(24));
		backBtn.setLayoutParams(lp);
		backBtn.addView(backArrow);
		backBtn.setGravity(Gravity.CENTER);
		backBtn.setOnClickListener(clickListener);
		
		LinearLayout form = new LinearLayout(context);
		LayoutParams formParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		form.setLayoutParams(formParams);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setGravity(Gravity.CENTER);
		
		emailField = new AccountField(context);
		emailField.editText.setHint(StringRes.get("請輸入4399手遊會員帳號"));
		emailField.setInterceptor(fieldListener);
		

		
		ImageView split = new ImageView(context);
		LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(6));
		dividerParams.leftMargin=DensityUtil.dip2px(4);
		dividerParams.rightMargin=DensityUtil.dip2px(4);
		split.setLayoutParams(dividerParams);
		split.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));
		
		passwordField = new PasswordField(context);
		passwordField.editText.setHint(StringRes.get("請輸入登入密碼"));
		passwordField.editText.setOnEditorActionListener(editorListener);
		passwordField.setInterceptor(fieldListener);
		
		
		
		ImageView split2 = new ImageView(context);
		dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(6));
		dividerParams.leftMargin=DensityUtil.dip2px(4);
		dividerParams.rightMargin=DensityUtil.dip2px(4);
		split2.setLayoutParams(dividerParams);
		split2.setBackground(DrawableLoader.load("base_edittext_bottom_landscape.png"));
		
		// Each field is followed by its own 6 dp underline image, inset 4 dp on both sides.
		form.addView(emailField.rootLayout);
		form.addView(split);
		form.addView(passwordField.rootLayout);
		form.addView(split2);
		
		LinearLayout btnLayout = new LinearLayout(context);
		LayoutParams btnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		btnParams.topMargin = 0;
		btnLayout.setLayoutParams(btnParams);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView ibtnGo = new ImageView(context);
		LayoutParams goParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(40));
		goParams.topMargin = DensityUtil.dip2px(13);
		ibtnGo.setLayoutParams(goParams);
		ibtnGo.setImageDrawable(DrawableLoader.load("base_register_bind_btn_landscape.png"));
		submitButton = ibtnGo;
		submitButton.setOnClickListener(clickListener);
		
		// FIT_XY stretches the button image to the full width and the 40 dp height.
		submitButton.setScaleType(ScaleType.FIT_XY);
		btnLayout.addView(submitButton);
		
		LinearLayout agreementRow = new LinearLayout(context);
		LayoutParams agreementRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		agreementRowParams.topMargin=DensityUtil.dip2px(5);
		agreementRowParams.gravity = Gravity.CENTER_HORIZONTAL;
		agreementRow.setLayoutParams(agreementRowParams);
		agreementRow.setOrientation(LinearLayout.HORIZONTAL);
		
		
		agreeCheckBox = new ImageView(context);
		LayoutParams checkLp = new LayoutParams(DensityUtil.dip2px(18), DensityUtil.dip2px(18));
		checkLp.topMargin = DensityUtil.dip2px(5);
		agreeCheckBox.setLayoutParams(checkLp);
		// Starts with the selected landscape image, matching agreed = true.
		agreeCheckBox.setBackground(DrawableLoader.load("base_login_checkbox_selected_landscape.png"));
		agreeCheckBox.setOnClickListener(clickListener);
		
		
		agreeText = new TextView(context);
		LayoutParams aglp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(33));
		aglp.topMargin = DensityUtil.dip2px(7);
		aglp.leftMargin=DensityUtil.dip2px(5);
		agreeText.setLayoutParams(aglp);
		agreeText.setPadding(0, 0, 0, 0);
		agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(12));
		agreeText.setTextColor(Color.parseColor("#FF4E4848"));
		agreeText.setText(StringRes.get("全て閲覧し了承します"));
		
		termsLink = new TextView(context);
		LayoutParams dlp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(33));
		dlp.topMargin = DensityUtil.dip2px(7);
		termsLink.setLayoutParams(dlp);
		termsLink.setPadding(0, 0, 0, 0);
		termsLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(11));
		termsLink.setTextColor(Color.parseColor("#FF3B68B4"));
		termsLink.setText(StringRes.get("メンバー規約とプライベート協議"));
		ViewStyler.setFontFromAssets(context, termsLink, "SawarabiGothic-Regular.ttf");
		termsLink.setOnClickListener(clickListener);
		
		agreementRow.addView(agreeCheckBox);
		agreementRow.addView(agreeText);
		agreementRow.addView(termsLink);
		
		// The rounded white background and 8 dp side padding replace whatever the base class gave
		// contentLayout.
		ViewStyler.setRoundedBackground(contentLayout, "#FFFFFF", 4);
		contentLayout.setPadding(DensityUtil.dip2px(8), 0, DensityUtil.dip2px(8), 0);
		
		
		// Reuses container's existing layout params, so container must already have some or this
		// line throws. It is sized to 332 x 250 dp, and contentLayout then fills it, centred.
		ViewGroup.LayoutParams params = container.getLayoutParams();
		params.height = DensityUtil.dip2px(250);
		params.width = DensityUtil.dip2px(332);
		container.setLayoutParams(params);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(contentLayout, rlParams);
		
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(title, titleParams);
		
		RelativeLayout.LayoutParams btnParams1 = new RelativeLayout.LayoutParams(DensityUtil.dip2px(32), DensityUtil.dip2px(24));
		btnParams1.setMargins(DensityUtil.dip2px(6), 0, 0, 0);
		btnParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl.addView(backBtn, btnParams1);
		
		// These run after every view exists: the arrow button is hidden, the submit image is set
		// again and the password toggle is set to unchecked.
		emailField.arrowButton.setVisibility(View.GONE);
		submitButton.setImageDrawable(DrawableLoader.load("base_register_bind_btn_landscape.png"));
		passwordField.toggleButton.setChecked(false);
		
		// These calls set the order of contentLayout's children: header row, form, submit image
		// row, agreement row.
		contentLayout.addView(rl);
		contentLayout.addView(form);
		contentLayout.addView(btnLayout);
		contentLayout.addView(agreementRow);
		
	}
	final void submit() {
		if (callback != null) {
			callback.onClickSubmit(this, submitCode, emailField.editText.getText().toString().trim(), passwordField.editText.getText().toString().trim());
		}
	}

	/**
	 * Replaces any earlier listener; passing null makes taps and submit do nothing again.
	 */
	public void setCallback(PanelListener callback) {
		this.callback = callback;
	}

	/**
	 * Stores the flag and swaps the checkbox background: point.png or off.png in portrait, and the
	 * selected or unselected image in landscape. Passing the current value just reloads the same
	 * image.
	 */
	public void setAgreed(boolean checked) {
		agreed = checked;

		if (agreed) {
			if (landscape) {
				agreeCheckBox.setBackgroundDrawable(DrawableLoader.load("base_login_checkbox_selected_landscape.png"));
			} else {
				agreeCheckBox.setBackgroundDrawable(DrawableLoader.load("point.png"));
			}
		} else {
			if (landscape) {
				agreeCheckBox.setBackgroundDrawable(DrawableLoader.load("base_login_checkbox_unselected_landscape.png"));
			} else {
				agreeCheckBox.setBackgroundDrawable(DrawableLoader.load("off.png"));
			}
		}
	}
	
	public boolean isAgreed() {
		return agreed;
	}
}
