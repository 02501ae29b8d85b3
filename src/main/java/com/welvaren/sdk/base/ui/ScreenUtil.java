package com.welvaren.sdk.base.ui;

/**
 * DensityUtil's screen size and dp conversion under the names that LoginManager uses.
 */
public class ScreenUtil {

	public static int screenWidth = DensityUtil.screenWidth;
	public static int screenHeight = DensityUtil.screenHeight;

	public static int scale(int dp) {
		return DensityUtil.dp(dp);
	}

	public static int dpToPx(float dp) {
		return DensityUtil.dp(dp);
	}
}
