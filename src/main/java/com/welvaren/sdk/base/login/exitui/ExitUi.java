/*
 * Builds and shows the SDK's exit dialog and holds the static state it shares with its listeners
 * and request callbacks. The expected order is init (context, device info, orientation), then
 * optionally requestExitConfig to fetch server settings, then show, which reads whatever the
 * callbacks have stored by that time. show stacks a close button, an ad area and an exit button in
 * a vertical column inside a fixed-size panel, and keeps these views in static fields so
 * ExitClickListener can tell them apart. getCachePath and downloadImage keep the ad picture in one
 * file per URL, so later runs can skip the download.
 */
package com.welvaren.sdk.base.login.exitui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.net.WelvarenLogoutListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.db.DeviceInfo;
import com.welvaren.sdk.base.util.KeyUtil;
import com.welvaren.sdk.base.util.SdCardUtil;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.login.BaseLoginComponent;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.d.util.DrawableUtils;
import com.welvaren.sdk.helper.ViewStyler;
import com.welvaren.util.Ut;
import com.welvaren.xutils.BitmapUtils;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import java.net.URLEncoder;

public class ExitUi {
	/**
	 * Replaced on each show call and compared by identity in ExitClickListener; they are null
	 * until show has run.
	 */
	static ImageView exitButton, closeButton;
	static FrameLayout adLayout;
	private static ImageView adImage;
	static Context context;
	static WelvarenLogoutListener logoutListener;

	private static BitmapUtils imageLoader;
	/**
	 * Set once in init, this flag picks landscape or portrait sizes and images in show, separately
	 * from the screen-size check that sizes the panel.
	 */
	private static boolean landscape = false;
	static Dialog dialog = null;
	/**
	 * Empty until a cached or downloaded picture is found; while it is empty, show falls back to
	 * bundled images.
	 */
	static String imagePath = "";
	static String itemUrl = ""; // 活动中心url
	public static DeviceInfo config = null;
	static String itemClick = "open_web"; // AD点击事件类型 open_web:打开h5页面
											// open_fb：打开fb open_gp：打开google play
	static String itemExtra = ""; // 点击事件类型对应的参数 当点击事件类型为open_fb时，是fb的首页id。
	static String abTest = "a"; // ab分组
	static String region = "hk"; // 目前海外的地区
	/**
	 * Milliseconds since the epoch, written only by ExitKeyListener.
	 */
	static long lastBackTime = 0; // 记录上次按返回键的事件戳
	private static DialogInterface.OnKeyListener keyListener = new ExitKeyListener();
	private static View.OnClickListener clickListener = new ExitClickListener();

	/**
	 * Joins the parameters as key=value pairs separated by '&' and URL-encodes each key and value;
	 * null params give an empty string. A pair with a null key or value is left out, but its
	 * separator is still written, so a null in the second of three pairs gives "a=1&&c=3".
	 */
	public static String buildQuery(WelvarenParameters params) {
		String query = "";
		if (params == null) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		boolean first = true;

		for (int loc = 0; loc < params.size(); loc++) {
			if (first) {
				first = false;
			} else {
				builder.append("&");
			}

			if (params.getKey(loc) != null && params.getValue(loc) != null) {
				builder.append(URLEncoder.encode(params.getKey(loc)) + "="
						+ URLEncoder.encode(params.getValue(loc)));
			}
		}

		query = builder.toString(); // Builder构造query的内容

		return query;
	}

	/**
	 * 请求、解析、加载图片
	 */
	public static void requestExitConfig() {
		// Needs init to have set config, and a logged-in current user, because both are
		// dereferenced here.
		RequestParams params = new RequestParams();
		LoginManager.getInstance().sdkInfo.addRequestParams(params);
		params.addQueryStringParameter("oauth_token",
				LoginManager.getInstance().getCurrentUser().token);
		params.addQueryStringParameter("client_id", config.gameId);
		String url = ApiUrls.baseUrl
				+ "sdk/game/exit_ui";
		HttpUtils httpUtils = new HttpUtils();
		Ut.base_i("exit_ui:" + url);
		// The GET runs asynchronously, so ExitConfigCallback may update the shared fields after
		// this method returns, possibly after a dialog is already shown.
		httpUtils.send(HttpMethod.GET, url, params, new ExitConfigCallback());
	}

	public static void show(Activity activity, WelvarenLogoutListener listener) {
		// Views and the dialog are built with the context saved by init, so init must run first.
		logoutListener = listener;
		imageLoader = new BitmapUtils(context);
		FrameLayout rl = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(params);

		// root
		FrameLayout layout = new FrameLayout(context);
		FrameLayout.LayoutParams ps2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		ps2.gravity = Gravity.CENTER;
		// The panel size follows the current screen aspect: wider than tall uses the login
		// component's landscape dimensions, otherwise 320 by 300 dp.
		if (DensityUtil.screenWidth > DensityUtil.screenHeight) {
			ps2.width = DensityUtil.dp2px(BaseLoginComponent.landscapeWidth);
			ps2.height = DensityUtil.dp2px(BaseLoginComponent.landscapeHeight);
		} else {
			ps2.width = DensityUtil.dp2px(320);
			ps2.height = DensityUtil.dp2px(300);
		}
		layout.setLayoutParams(ps2);
		// Styling and the child sizes below follow the landscape flag from init, not the screen
		// check above.
		if (landscape) {
			ViewStyler.setRoundedBackground(layout, "#FFFFFF", 4);
		} else {
			layout.setBackgroundDrawable(DrawableLoader.load("base_login_bg.png"));
		}

		// close_img
		ImageView close_iv = new ImageView(context);
		LinearLayout.LayoutParams ps_close_iv;
		if (landscape) {
			ps_close_iv = new LinearLayout.LayoutParams(DensityUtil.dp2px(24),
					DensityUtil.dp2px(24));
			ps_close_iv.topMargin = DensityUtil.dp2px(12);
			ps_close_iv.bottomMargin = DensityUtil.dp2px(5);
			ps_close_iv.rightMargin = DensityUtil.dp2px(12);
			ps_close_iv.leftMargin = DensityUtil.dp2px(5);
		} else {
			ps_close_iv = new LinearLayout.LayoutParams(DensityUtil.dp2px(32),
					DensityUtil.dp2px(32));
			ps_close_iv.topMargin = DensityUtil.dp2px(5);
			ps_close_iv.bottomMargin = DensityUtil.dp2px(5);
			ps_close_iv.rightMargin = DensityUtil.dp2px(5);
			ps_close_iv.leftMargin = DensityUtil.dp2px(5);
		}
		// In the vertical column, right gravity puts the close button at the top-right corner.
		ps_close_iv.gravity = Gravity.RIGHT;
		close_iv.setLayoutParams(ps_close_iv);
		close_iv.setPadding(0, 0, 0, 0);
		if (landscape) {
			close_iv.setImageDrawable(DrawableLoader
					.load("base_btn_close_landscape.png"));
		} else {
			close_iv.setImageDrawable(DrawableLoader.load("logout.png"));
		}
		close_iv.setOnClickListener(clickListener);
		closeButton = close_iv;

		// ad
		FrameLayout ad_layout = new FrameLayout(context);
		LinearLayout.LayoutParams ps_ad_layout;
		if (landscape) {
			ps_ad_layout = new LinearLayout.LayoutParams(DensityUtil.dp2px(340),
					DensityUtil.dp2px(180));
			ps_ad_layout.topMargin = DensityUtil.dp2px(4);
		} else {
			ps_ad_layout = new LinearLayout.LayoutParams(DensityUtil.dp2px(288),
					DensityUtil.dp2px(180));
			ps_ad_layout.topMargin = DensityUtil.dp2px(8);
		}
		ps_ad_layout.gravity = Gravity.CENTER_HORIZONTAL;
		ad_layout.setLayoutParams(ps_ad_layout);
		ad_layout.setOnClickListener(clickListener);
		adLayout = ad_layout;

		// ad图标
		LinearLayout paddinglayout = new LinearLayout(context);
		RelativeLayout.LayoutParams ad_layout_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		paddinglayout.setLayoutParams(ad_layout_params);
		ImageView adImageView = new ImageView(context);
		LinearLayout.LayoutParams params_iv;
		if (landscape) {
			params_iv = new LinearLayout.LayoutParams(DensityUtil.dp2px(100),
					DensityUtil.dp2px(40));
		} else {
			params_iv = new LinearLayout.LayoutParams(DensityUtil.dp2px(60),
					DensityUtil.dp2px(30));
		}
		params_iv.gravity = Gravity.CENTER_HORIZONTAL;
		adImageView.setScaleType(ScaleType.FIT_XY);
		adImageView.setLayoutParams(params_iv);
		adImageView.setOnClickListener(clickListener);
		// The small ad image starts hidden; the ad picture is drawn as the ad area's background
		// instead.
		adImageView.setVisibility(View.GONE);
		adImage = adImageView;

		// 加载背景图片
		Drawable bg = null;
		// Fallback order: the server picture if one is stored, then the bundled game image as PNG,
		// then as JPG, then the default; if every load returns null, the ad area gets no
		// background.
		if (!"".equals(imagePath)) {
			bg = DrawableLoader.load(imagePath);
		}
		if (bg == null) {
			bg = DrawableLoader.load("base_authlogout_img_game.png");
		}
		if (bg == null) {
			bg = DrawableLoader.load("base_authlogout_img_game.jpg");
		}
		if (bg == null) {
			bg = DrawableLoader.load("base_authlogout_img_default.png");
		}
		if (bg != null) {
			ad_layout.setBackgroundDrawable(bg);
		}
		paddinglayout.addView(adImageView);
		ad_layout.addView(paddinglayout);

		// exitButton
		ImageView exit_button = new ImageView(context);
		LinearLayout.LayoutParams lp_exit_iv;
		if (landscape) {
			lp_exit_iv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dp2px(60));
			lp_exit_iv.topMargin = DensityUtil.dp2px(8);
			lp_exit_iv.leftMargin = DensityUtil.dp2px(16);
			lp_exit_iv.rightMargin = DensityUtil.dp2px(16);
		} else {
			lp_exit_iv = new LinearLayout.LayoutParams(DensityUtil.dp2px(288),
					DensityUtil.dp2px(40));
			lp_exit_iv.topMargin = DensityUtil.dp2px(15);
		}
		lp_exit_iv.gravity = Gravity.CENTER_HORIZONTAL;
		exit_button.setLayoutParams(lp_exit_iv);
		if (landscape) {
			exit_button.setImageDrawable(DrawableLoader
					.load("base_exit_game_btn_landscape.png"));
		} else {
			exit_button.setImageDrawable(DrawableLoader
					.load("base_exit_game_btn_portrait.png"));
		}
		exit_button.setOnClickListener(clickListener);
		exitButton = exit_button;

		// scroll_content
		LinearLayout scroll_content = new LinearLayout(context);
		scroll_content.setOrientation(LinearLayout.VERTICAL);
		scroll_content
				.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		scroll_content.setPadding(0, 0, 0, 0);

		// Children are stacked top to bottom in the order they are added: close button, ad area,
		// exit button.
		scroll_content.addView(close_iv);
		scroll_content.addView(ad_layout);
		scroll_content.addView(exit_button);
		layout.addView(scroll_content);
		rl.addView(layout);

		dialog = DialogFactory.create(context);
		// Back presses pass through this listener first; because it returns false, the cancelable
		// dialog then closes on back. That path sends no log, since only button clicks log.
		dialog.setOnKeyListener(keyListener);
		dialog.setCancelable(true);
		// Taps outside the panel do not close it, so the only ways out are the two buttons and
		// back.
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
			}
		});

		// Zero sets no window animation, so the dialog appears without a transition.
		dialog.getWindow().setWindowAnimations(0);
		dialog.setContentView(rl);
		dialog.show();
	}

	public static void init(Context c) {
		// Must run before show and requestExitConfig, which read context, config and the
		// orientation flag set here.
		context = c;
		config = DeviceInfo.getInstance(c);
		landscape = DrawableUtils.isLandscape(c);
	}

	/**
	 * 获取图片文件缓存地址，根据传入的图片url计算key，保证文件唯一性
	 */
	static String getCachePath(Context context, String url) {
		// Returns null for an empty URL or a missing context, and callers treat null as no
		// picture.
		if (StringUtil.isEmpty(url) || context == null) {
			Ut.base_e("exit_ui传入参数非法:imgUrl:" + url);
			return null;
		}
		String filePath = null;
		// With storage permission the file goes under external storage, otherwise under the app's
		// private files directory. Both paths end in the SDK region and a hash of the URL, so each
		// URL maps to one file per region.
		if (SdCardUtil.hasPermission(context)) {
			Ut.base_i("exit_ui有sd卡权限");
			filePath = Environment.getExternalStorageDirectory()
					+ "/welvaren/cache/haiwai/" + WelvarenSDK.mRegion + "/"
					+ KeyUtil.hashKey(url);
		} else {
			Ut.base_i("exit_ui没有sd卡权限");
			filePath = context.getFilesDir() + "/welvaren/cache/haiwai/"
					+ WelvarenSDK.mRegion + "/" + KeyUtil.hashKey(url);
		}
		return filePath;

	}

	/**
	 * 下载图片
	 */
	static void downloadImage(String url, String path) {
		HttpUtils http = new HttpUtils();
		// The callback receives the same path so that it can publish it to imagePath only after
		// the download succeeds.
		http.download(url, path, true, true, new ExitImageCallback(path));
	}
}
