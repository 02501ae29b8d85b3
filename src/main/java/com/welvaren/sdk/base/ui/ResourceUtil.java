/*
 * Static alias; getDrawable returns what DrawableLoader.load returns, including null for a missing
 * image.
 */
package com.welvaren.sdk.base.ui;

import android.graphics.drawable.Drawable;

/**
 * DrawableLoader under the name that the landscape login view uses.
 */
public class ResourceUtil {

	public static Drawable getDrawable(String name) {
		return DrawableLoader.load(name);
	}
}
