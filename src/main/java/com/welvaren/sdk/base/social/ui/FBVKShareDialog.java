/*
 * Builds a two-tab dialog in code: a like tab and a share tab, each with a picture above a bottom
 * bar of buttons. The host sets listeners through the setters and then shows the dialog, and
 * onCreate runs init. init sizes the window by orientation, assembles the TabHost and selects the
 * tab index given to the constructor. The share buttons pass the stored share document, callback
 * manager and listeners to ShareAndLike or TwitterShare and close the dialog. The Twitter buttons
 * appear only when isShowTw returns true, which it never does in this class.
 */
package com.welvaren.sdk.base.social.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

import com.facebook.CallbackManager;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.social.ShareAndLike;
import com.welvaren.sdk.base.social.third.tw.TwitterShare;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.d.util.DrawableUtils;
import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;

@SuppressLint("ResourceAsColor")
public class FBVKShareDialog extends Dialog {
	
	/**
	 * View ids for the tab roots, share buttons and bottom bars; a nonzero id lets
	 * RelativeLayout.ABOVE place each picture over its bar.
	 */
	private final int ID_FB_LIKE = 8000;
	private final int ID_FB_SHARE = 8001;
	private final int ID_FB_BTN_SHARE = 9001;
	private final int ID_VK_BTN_SHARE = 9002;
	private final int ID_INNER_FB_LIKE = 7000;
	/**
	 * Fixed once in the constructor from isShowTw(); both tab factories read it to choose a
	 * one-button or two-button bar.
	 */
	boolean mIsShowTw = false;
	public static final int TAB_HOST_LIKE_TAB = 0;
	public static final int TAB_HOST_SHARE_TAB = 1;
	/**
	 * Tab index applied after both tabs exist: TAB_HOST_LIKE_TAB (0) or TAB_HOST_SHARE_TAB (1).
	 */
	private int mCurrentSelTab=0;

	Activity mActivity;
	FBShareDoc mFbSharingParams;
	CallbackManager mCallback;
	View.OnClickListener mFbLikeOnClickListener;
	WelvarenSocialCallback mFbSharingListener;
	View.OnClickListener mTwFollowOnClickListener;
	WelvarenSocialCallback mTwShareListener;

	/**
	 * Only stores its arguments. The view tree is built later, in onCreate, so the setters below
	 * can still be called after construction.
	 */
	public FBVKShareDialog(Activity activity, FBShareDoc sharingParams, int currentTab, CallbackManager fbCallback) {
		super(activity);
		mActivity = activity;
		mFbSharingParams = sharingParams;
		mCallback = fbCallback;
		mCurrentSelTab = currentTab;
		
		mIsShowTw = isShowTw();
	}

	/**
	 * The size goes to setTextSize(float), which reads it as scaled pixels, so 14 tracks the
	 * user's font scale.
	 */
	final Button createButton(String text, float textSize, int textColor) {
		Button b = new Button(mActivity);
		b.setText(text);
		b.setEnabled(true);
		b.setTextSize(textSize);
		b.setTextColor(textColor);
		return b;
	}

	/**
	 * StateListDrawable returns the first entry whose states match, so the pressed entry must come
	 * before the not-pressed one. Swapped, the normal colour would always show. Both strings must
	 * parse with Color.parseColor, or it throws IllegalArgumentException.
	 */
	public StateListDrawable buttonStateChangeSelector(String color1, String color2) {

		Drawable normalDrawable = new ColorDrawable(Color.parseColor(color1));
		Drawable pressedDrawable = new ColorDrawable(Color.parseColor(color2));

		StateListDrawable statedrawable = new StateListDrawable();
		statedrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);

		statedrawable.addState(new int[] { -android.R.attr.state_pressed }, normalDrawable);

		return statedrawable;
	}

	/**
	 * Each dp value becomes pixels through applyDimension, which multiplies by the display
	 * density, and the int cast truncates. At density 2.0, 490 dp gives 980 px; at 1.5, 309 dp
	 * gives 463.5, kept as 463.
	 */
	void init(Activity activity) {
		int windowWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 490, mActivity.getResources().getDisplayMetrics());
		int windowHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 300,mActivity.getResources().getDisplayMetrics());
		int windowRawHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50,mActivity.getResources().getDisplayMetrics());
		int buttonWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 170, mActivity.getResources().getDisplayMetrics());
		int buttonHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, mActivity.getResources().getDisplayMetrics());
		int indicatorHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50, mActivity.getResources().getDisplayMetrics());
		int paddingLeft = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 9, mActivity.getResources().getDisplayMetrics());
		int paddingRight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 9, mActivity.getResources().getDisplayMetrics());
		int paddingTop = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, mActivity.getResources().getDisplayMetrics());

		int layoutWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 490, mActivity.getResources().getDisplayMetrics());
		int layoutHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 309, mActivity.getResources().getDisplayMetrics());

		// In portrait, the window and tab area shrink to 350 dp wide and 260 dp high. Button and
		// padding sizes keep their landscape values.
		if (!DrawableUtils.isLandscape(activity)) {
			windowWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 350, mActivity.getResources().getDisplayMetrics());
			windowHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 260,mActivity.getResources().getDisplayMetrics());
			windowRawHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, mActivity.getResources().getDisplayMetrics());
			indicatorHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, mActivity.getResources().getDisplayMetrics());

			layoutWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 350, mActivity.getResources().getDisplayMetrics());
			layoutHeight = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 260, mActivity.getResources().getDisplayMetrics());
		}

		// Prepare custom layout
		Window window = getWindow();
		// requestWindowFeature only takes effect before setContentView, which is why it runs here,
		// ahead of the setContentView at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getContext().setTheme(1);
		// The window gets exactly layoutWidth by layoutHeight pixels, centred, over a transparent
		// background, so only the views drawn inside it are visible.
		WindowManager.LayoutParams wlp = window.getAttributes();
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		wlp.width = layoutWidth;
		wlp.height = layoutHeight;
		wlp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);

		// Create custom layout
		FrameLayout mainLayout = new FrameLayout(mActivity);

		final LinearLayout paNewLayout = new LinearLayout(mActivity);
		paNewLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.addView(paNewLayout,
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// TabHost needs children with the framework ids tabhost, tabs and tabcontent. setup()
		// finds them by those ids, so the ids must be set before setup() runs.
		TabHost tabHost = new TabHost(mActivity, null);
		tabHost.setId(android.R.id.tabhost);
		tabHost.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		LinearLayout.LayoutParams tabHostParams = new LinearLayout.LayoutParams(
				windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		paNewLayout.addView(tabHost, tabHostParams);

		LinearLayout paMainLayout = new LinearLayout(mActivity);
		paMainLayout.setOrientation(LinearLayout.VERTICAL);

		// paMainLayout is a vertical stack: the tab strip on top, then the content frame. Its
		// height is fixed at windowHeight, not wrapped to its content.
		tabHost.addView(paMainLayout, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, windowHeight));

		LinearLayout.LayoutParams tabWidgetParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		TabWidget tabWidget = new TabWidget(mActivity);
		tabWidget.setId(android.R.id.tabs);
		paMainLayout.addView(tabWidget, tabWidgetParams);

		FrameLayout tabContent = new FrameLayout(mActivity);
		tabContent.setId(android.R.id.tabcontent);
		paMainLayout.addView(tabContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Background colour shared by both bottom button bars.
		final int color = Color.parseColor("#3B5998");
		// The three bar params share one geometry: full window width, windowRawHeight tall, pinned
		// to the bottom of each tab root. The like tab uses pLikeParams and the share tab uses
		// pShareParams.
		final RelativeLayout.LayoutParams pLikeParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pLikeParams.width = windowWidth;
		pLikeParams.height = windowRawHeight;
		pLikeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


		final RelativeLayout.LayoutParams pShareParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pShareParams.width = windowWidth;
		pShareParams.height = windowRawHeight;
		pShareParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		final RelativeLayout.LayoutParams pBarParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pBarParams.width = windowWidth;
		pBarParams.height = windowRawHeight;
		pBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// Close control sized 30 dp square. A tap dismisses the dialog without calling any
		// listener.
		ImageButton closeBtn = new ImageButton(mActivity);
		closeBtn.setBackground(DrawableLoader.load("facebook_close.png"));
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FBVKShareDialog.this.dismiss();
			}
		});

		int closeSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 30, mActivity.getResources().getDisplayMetrics());
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
				closeSize, closeSize);
		closeParams.gravity = Gravity.RIGHT;
		// It is added to the FrameLayout after paNewLayout, so it is drawn on top of the tabs at
		// the top-right corner.
		mainLayout.addView(closeBtn, closeParams);

		// Must run after the three ids above are set and before the first addTab, which relies on
		// the widget and content frame that setup() found.
		tabHost.setup();

		TabSpec pLikeSpec = tabHost.newTabSpec("fb_like");

		// addTab makes the first tab current at once, so this factory runs during init. Its views
		// are built while the dialog is being created, not when the user opens the tab.
		pLikeSpec.setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				final RelativeLayout pFragmentHost = new RelativeLayout(
						mActivity);
				pFragmentHost.setId(ID_FB_LIKE);


				final LinearLayout likeBar = new LinearLayout(mActivity);
				likeBar.setId(ID_INNER_FB_LIKE);

				likeBar.setOrientation(LinearLayout.HORIZONTAL);
				
				likeBar.setBackgroundColor(color);
				
				
				final RelativeLayout pFacebookFragmentHost = new RelativeLayout(
						mActivity);
				pFacebookFragmentHost.setId(ID_INNER_FB_LIKE);
				pFacebookFragmentHost.setBackgroundColor(color);
				
				final RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// The picture fills the space above likeBar, found through likeBar's id, while
				// likeBar sits at the bottom with height windowRawHeight.
				pLayoutParams.addRule(RelativeLayout.ABOVE,
						likeBar.getId());

				ImageView imageLikeFc = new ImageView(mActivity);
				imageLikeFc.setImageDrawable(DrawableLoader.load("like_fc.jpg"));
				imageLikeFc.setScaleType(ScaleType.FIT_XY);
				imageLikeFc.setLayoutParams(pLayoutParams);

				LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				likeParams.weight = 1;

				Button buttonLike = createButton(StringRes.getString("FB Like"), 14,Color.parseColor("#fffffe"));
				buttonLike.setText(StringRes.getString("FB Like"));
				buttonLike.setEnabled(true);
				buttonLike.setAllCaps(false);
				buttonLike.setBackground(buttonStateChangeSelector("#0084ff", "#006fff"));
				buttonLike.setGravity(Gravity.CENTER);
				// The listener is read from the field now, when this content is built. A later
				// setFBLikeListener call has no effect on this button, so it must come before
				// show().
				buttonLike.setOnClickListener(mFbLikeOnClickListener);

				LinearLayout.LayoutParams twitterFollowParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				twitterFollowParams.weight = 1;
				Button buttonTwitterFollow = createButton(StringRes.getString("Twitter Like"), 14,Color.parseColor("#fffffe"));
				buttonTwitterFollow.setEnabled(true);
				buttonTwitterFollow.setBackground(buttonStateChangeSelector("#4169E1", "#006fff"));
				buttonTwitterFollow.setGravity(Gravity.CENTER);
				buttonTwitterFollow.setAllCaps(false);
				buttonTwitterFollow.setOnClickListener(mTwFollowOnClickListener);
				// With one button, the like button drops its weight and gets a fixed buttonWidth
				// by buttonHeight size, centred in the bar. The Twitter button is still added but
				// is GONE, so it takes no space.
				if (!mIsShowTw) {
					likeParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight);
					likeBar.setGravity(Gravity.CENTER);
					buttonTwitterFollow.setVisibility(View.GONE);
				}else {
					SdkLogger.logBase("点赞目前不支持显示3种点赞方式显示." + "region:" + WelvarenSDK.mRegion);
				}
				// The Twitter button goes in first, so when both are visible it sits on the left.
				// Each then takes half the bar through weight 1.
				likeBar.addView(buttonTwitterFollow, twitterFollowParams);
				likeBar.addView(buttonLike, likeParams);
				pFragmentHost.addView(likeBar, pLikeParams);
				pFragmentHost.addView(imageLikeFc);
				

				return pFragmentHost;
			}
		});
		pLikeSpec.setIndicator(StringRes.getString("Like"));
		// The first tab added becomes the current one, which is what triggers the like factory
		// above.
		tabHost.addTab(pLikeSpec);

		TabSpec pShareSpec = tabHost.newTabSpec("fb_share");
		pShareSpec.setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				final RelativeLayout pFragmentHost = new RelativeLayout(mActivity);
				pFragmentHost.setId(ID_FB_SHARE);


				final LinearLayout linearLayout = new LinearLayout(mActivity);
				linearLayout.setId(ID_INNER_FB_LIKE);

				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				linearLayout.setBackgroundColor(color);

				LinearLayout.LayoutParams fbShareParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				fbShareParams.weight = 1;
				Button button = createButton(StringRes.getString("FB Share"), 14,Color.parseColor("#fffffe"));
				button.setId(ID_FB_BTN_SHARE);
				button.setEnabled(true);
				button.setAllCaps(false);
				button.setBackground(buttonStateChangeSelector("#0084ff", "#006fff"));
				button.setGravity(Gravity.CENTER);
				// Unlike the like button, these handlers read mFbSharingListener and
				// mTwShareListener when clicked. Setting those fields any time before the click is
				// enough.
				button.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The dialog closes right after handing off the share request. Any
							// result arrives through mFbSharingListener, not through this dialog.
							ShareAndLike.shareToFB(mActivity, mFbSharingParams, mCallback, mFbSharingListener);
							
							FBVKShareDialog.this.dismiss();
						}
					});

				LinearLayout.LayoutParams twitterSetParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				twitterSetParams.weight = 1;
				Button twitterShareButton = createButton(StringRes.getString("Twitter Share"), 14,Color.parseColor("#fffffe"));
				twitterShareButton.setId(ID_VK_BTN_SHARE);
				twitterShareButton.setEnabled(true);
				twitterShareButton.setAllCaps(false);
				twitterShareButton.setBackground(buttonStateChangeSelector("#4169E1", "#006fff"));
				twitterShareButton.setGravity(Gravity.CENTER);
				twitterShareButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SdkLogger.logBase("点击Twitter分享....");
						TwitterShare.shareToTwitter(mActivity, mTwShareListener);
						FBVKShareDialog.this.dismiss();
					}
				});
				// Same one-button layout as the like tab: a fixed-size, centred Facebook share
				// button and a Twitter share button set to GONE.
				if (!mIsShowTw) {
					fbShareParams = new LinearLayout.LayoutParams(buttonWidth,buttonHeight);
					linearLayout.setGravity(Gravity.CENTER);
					twitterShareButton.setVisibility(View.GONE);
				}else {
					SdkLogger.logBase("分享目前不支持显示3种分享方式显示," + "region:" + WelvarenSDK.mRegion);
				}
				
				final RelativeLayout.LayoutParams layoutShareParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// The share picture is placed above the bar, which is added first with
				// pShareParams at the bottom of pFragmentHost.
				layoutShareParams.addRule(RelativeLayout.ABOVE,
						linearLayout.getId());
				
				ImageView shareFc = new ImageView(mActivity);
				shareFc.setImageDrawable(DrawableLoader.load("share_fc.jpg"));
				shareFc.setScaleType(ScaleType.FIT_XY);
				
				linearLayout.addView(twitterShareButton, twitterSetParams);
				linearLayout.addView(button, fbShareParams);
				pFragmentHost.addView(linearLayout, pShareParams);
				pFragmentHost.addView(shareFc, layoutShareParams);
				
				return pFragmentHost;

			}
		});
		

		pShareSpec.setIndicator(StringRes.getString("Share"));
		tabHost.addTab(pShareSpec);

		// Indicator children exist only after both addTab calls, so index 1 must not be touched
		// earlier. The selector shows the second colour on the selected tab and the first on the
		// other.
		tabHost.getTabWidget().getChildAt(0).setBackground(tabStateChangeSelector("#3B5998", "#7c8fc8"));
		tabHost.getTabWidget().getChildAt(1).setBackground(tabStateChangeSelector("#3B5998", "#7c8fc8"));
		
		// Changing the height on the existing LayoutParams takes effect when the strip is measured
		// for display.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = indicatorHeight;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = indicatorHeight;
		
		// TabHost ignores an index below 0 or at least 2, so any other value leaves the like tab
		// showing.
		tabHost.setCurrentTab(mCurrentSelTab);

		// 整合布局
		setContentView(mainLayout);

	}

	/**
	 * Read once by the constructor. Because it is public and not final, a subclass can return true
	 * to show the Twitter buttons.
	 */
	public boolean isShowTw() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// The default handling cancels the dialog if it is cancelable. The dismiss that follows
		// closes it in either case.
		super.onBackPressed();

		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Display layout on window
		setCanceledOnTouchOutside(false);
		// With outside taps disabled, the dialog closes only through the close button, back, or a
		// share button. init builds the whole view tree here, so it is rebuilt only if onCreate
		// runs again.
		init(mActivity);

	}

	/**
	 * Must be set before the dialog is shown, because the like button copies this listener when
	 * its tab content is built.
	 */
	public void setFBLikeListener(View.OnClickListener listener) {
		mFbLikeOnClickListener = listener;
	}

	/**
	 * Read at click time by the Facebook share button and passed to ShareAndLike.shareToFB.
	 */
	public void setFbShareListener(WelvarenSocialCallback listener) {
		this.mFbSharingListener = listener;
	}

	/**
	 * Copied into the hidden Twitter follow button when the like tab is built. That button is
	 * shown only when isShowTw returns true.
	 */
	public void setTwFollowListener(View.OnClickListener listener) {
		this.mTwFollowOnClickListener = listener;
	}

	public void setTwShareListener(WelvarenSocialCallback listener) {
		this.mTwShareListener = listener;
	}
	
	/**
	 * Same pattern as buttonStateChangeSelector, keyed on the selected state: the selected entry
	 * must come first so the highlight colour wins on the current tab.
	 */
	public StateListDrawable tabStateChangeSelector(String color1, String color2) {

		Drawable normalDrawable = new ColorDrawable(Color.parseColor(color1));
		Drawable selectedDrawable = new ColorDrawable(Color.parseColor(color2));

		StateListDrawable statedrawable = new StateListDrawable();
		statedrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);

		statedrawable.addState(new int[] { -android.R.attr.state_selected }, normalDrawable);

		return statedrawable;
	}

}
