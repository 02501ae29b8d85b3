/*
 * Static helpers for views built in code: dp-to-pixel conversion under several alias names, state
 * drawables from assets or Drawables, proportional layout params and pressed text colours. All
 * sizes use the system resources' display metrics rather than a Context's.
 */
package com.welvaren.sdk.base.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * Sizes and drawables for views built in code. Nothing initialises it, so the density and the
 * screen size come from the system's display metrics.
 */
public class DensityUtil {

	public static int screenWidth;
	public static int screenHeight;

	static {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * dp to pixels, rounded: 10dp at density 2.0 gives 20.
	 */
	public static int dp(float dp) {
		// Adding 0.5 and then casting rounds half up for positive values. The cast truncates
		// toward zero, so -1dp at density 2.0 gives -1, not -2.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * dpToPx, dip2px, dp2px and dipToPx are aliases that return exactly what dp returns.
	 */
	public static int dpToPx(float dp) {
		return dp(dp);
	}

	public static int dip2px(float dp) {
		return dp(dp);
	}

	public static int dp2px(float dp) {
		return dp(dp);
	}

	public static int dipToPx(float dp) {
		return dp(dp);
	}

	/**
	 * Shows pressed while the view is pressed and normal otherwise; a null image is left out.
	 */
	public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
		return createStateDrawable(normal, pressed, android.R.attr.state_pressed);
	}

	private static StateListDrawable createStateDrawable(Drawable normal, Drawable state, int stateAttr) {
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable picks the first entry whose states match, and the empty set matches
		// everything, so the state entry has to be added before the default.
		drawable.addState(new int[] { stateAttr }, state);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * Shows stateAsset while the view is in stateAttr (android.R.attr.state_checked, ...) and
	 * defAsset otherwise.
	 */
	public static StateListDrawable createStateDrawable(String defAsset, String stateAsset, int stateAttr) {
		return createStateDrawable(DrawableLoader.load(defAsset), DrawableLoader.load(stateAsset), stateAttr);
	}

	public static StateListDrawable createStateDrawable(String normalAsset, String pressedAsset) {
		return createStateDrawable(normalAsset, pressedAsset, android.R.attr.state_pressed);
	}

	/**
	 * Params of the given height in pixels, and the width that keeps the image's proportions.
	 */
	public static LinearLayout.LayoutParams getLayoutParams(Drawable drawable, int height) {
		// A 200x100 image at height 50 gets width 50*200/100 = 100, using integer division. An
		// image with no intrinsic height (h <= 0) gets a height-by-height square.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		return new LinearLayout.LayoutParams(h > 0 ? w * height / h : height, height);
	}

	/**
	 * getLayoutParams with the height in dp.
	 */
	public static LinearLayout.LayoutParams createParams(Drawable drawable, float heightDp) {
		return getLayoutParams(drawable, dp(heightDp));
	}

	/**
	 * Text colours: pressed while the view is pressed, normal otherwise.
	 */
	public static ColorStateList getColorStateList(int normal, int pressed) {
		// As with the drawables, the pressed set comes first, because the empty set would match
		// every state.
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { pressed, normal });
	}
}
