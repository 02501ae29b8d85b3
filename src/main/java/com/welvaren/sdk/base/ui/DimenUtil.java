/*
 * Static alias class; toPx returns exactly what DensityUtil.dp returns.
 */
package com.welvaren.sdk.base.ui;

/**
 * DensityUtil.dp under the name that the landscape login view uses.
 */
public class DimenUtil {

	public static int toPx(float dp) {
		return DensityUtil.dp(dp);
	}
}
