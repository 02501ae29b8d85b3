/*
 * Builds one page of the login dialog: a frame view tagged with the page, holding one centred box
 * sized by orientation. The box holds the title, header, card and body rows, placed by top margins
 * and a below-rule. Subclasses fill those rows or, in landscape, replace them; pages link back
 * through previous. The static box sizes are shared by all pages, so changing them changes every
 * page built afterwards.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.d.util.DrawableUtils;

/**
 * A page of the login dialog (LoginManager's LoginPage). The page's view centres one box,
 * container, which holds the default layout: a title row (titleLayout with the title image
 * titleView, then what the page adds) and a header row (headerLayout, for tabs) in the same
 * place at the top, the card (contentLayout) headerHeight below, and bodyLayout below the card. Landscape pages empty and resize container and
 * build their own layout in it.
 */
public abstract class BaseLoginComponent {
	/**
	 * Box sizes (dp) of the landscape dialogs, from what their pages lay in them. The consent and
	 * policy box (DialogContainer, LandscapeAgreementDialog): 332 holds the consent's two 150 dp
	 * buttons within 10 dp sides (320); the policy lays 50 (title) + 174 (text) + 10 + 60 (close
	 * button row) = 294, the consent 174 + 30 + 30 + 50 = 284. The exit box (ExitUi), also the
	 * default page box: a 340 dp banner, and 12 + 24 + 5 (close) + 4 + 180 (banner) + 8 + 60
	 * (exit button) = 293.
	 */
	public static int dialogWidth = 332;
	public static int dialogHeight = 294;
	public static int landscapeWidth = 340;
	public static int landscapeHeight = 293;

	/** The default layout, in dp: back icon size, title row top and height, side insets. */
	protected int iconSize = 20;
	/**
	 * Field initialisers run before the constructor body, so these are the values the
	 * constructor's rows use. A subclass that assigns them in its own constructor does so after
	 * the rows are laid out.
	 */
	protected int marginTop = 0;
	protected int headerHeight = 50;
	protected int leftInset = 10;
	protected int panelMarginLeft = 15;
	protected int panelMarginRight = 15;

	private final Context hostContext;
	private final FrameLayout pageView;
	/**
	 * The page shown before this one, set by the caller; null for the first page.
	 */
	private BaseLoginComponent previous;
	/**
	 * Fixed at construction, so rotating the screen does not change a page that is already built.
	 */
	private final boolean landscape;

	protected RelativeLayout container;
	protected LinearLayout titleLayout;
	protected ImageView titleView;
	protected LinearLayout headerLayout;
	protected LinearLayout contentLayout;
	protected LinearLayout bodyLayout;

	public BaseLoginComponent(Context context) {
		hostContext = context;
		pageView = new FrameLayout(context);
		// The page is its view's tag, so LoginManager finds the page of a view it animates.
		pageView.setTag(this);
		container = new RelativeLayout(context);
		landscape = DrawableUtils.isLandscape(context);
		// Landscape uses the fixed 340 x 293 dp box; portrait spans the full width and wraps its
		// height.
		FrameLayout.LayoutParams boxParams = landscape
				? new FrameLayout.LayoutParams(dp(landscapeWidth), dp(landscapeHeight), Gravity.CENTER)
				: new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						Gravity.CENTER);
		pageView.addView(container, boxParams);
		if (landscape) {
			// The landscape bind page centres a 332 dp root on its 280 dp box: it shows whole in
			// the frame (LayoutSize), past the box.
			pageView.setClipChildren(false);
			container.setClipChildren(false);
		}

		titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleView = new ImageView(context);
		titleLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(30)));
		// The title row and header row share the same top offset and overlap; the header is
		// headerHeight dp high.
		container.addView(titleLayout, rowParams(marginTop, LayoutParams.WRAP_CONTENT));
		headerLayout = new LinearLayout(context);
		container.addView(headerLayout, rowParams(marginTop, dp(headerHeight)));
		// The card is placed by its top margin alone: the drop-down lists of the login panels are
		// placed under its first row with the same margin.
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// The generated id lets the body's BELOW rule find the card.
		contentLayout.setId(View.generateViewId());
		// With the defaults, the card starts 0 + 50 = 50 dp from the top of the box, right under
		// the header.
		container.addView(contentLayout, rowParams(marginTop + headerHeight, LayoutParams.WRAP_CONTENT));
		bodyLayout = new LinearLayout(context);
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		// The top margin is 0; the body's position comes from the BELOW rule alone.
		RelativeLayout.LayoutParams bodyParams = rowParams(0, LayoutParams.WRAP_CONTENT);
		bodyParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
		container.addView(bodyLayout, bodyParams);
	}

	private RelativeLayout.LayoutParams rowParams(int topDp, int height) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		// In portrait the rows stand inside the screen's edges; a landscape box is the dialog.
		int side = landscape ? 0 : 1;
		params.setMargins(dp(panelMarginLeft * side), dp(topDp), dp(panelMarginRight * side), 0);
		return params;
	}

	public View getView() {
		return pageView;
	}

	public BaseLoginComponent getPrevious() {
		return previous;
	}

	public void setPrevious(BaseLoginComponent previous) {
		this.previous = previous;
	}

	public Context getHostContext() {
		return hostContext;
	}

	public int dp(float dp) {
		// Every size on the page goes through this conversion by DensityUtil.
		return DensityUtil.dp(dp);
	}

	/** Shows the given image in the title row. */
	public void setTitleImage(String asset) {
		// Makes the title image visible again even if a page had hidden it.
		titleView.setImageDrawable(DrawableLoader.load(asset));
		titleView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) hostContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When no input method service is available, the keyboard is left as it is.
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
