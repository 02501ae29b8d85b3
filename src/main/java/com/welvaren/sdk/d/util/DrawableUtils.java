/*
 * Builds top-to-bottom two-colour gradient backgrounds whose corners take a 5 dp radius converted
 * to pixels, and checks screen orientation. Each builder makes a new GradientDrawable, so callers
 * never share one instance. The tab and section names at the end only forward to the three
 * builders.
 */
package com.welvaren.sdk.d.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;

import com.welvaren.sdk.base.ui.DensityUtil;

public class DrawableUtils {


    public static GradientDrawable createTopRoundedDrawable(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor}
        );
        int roundPx = DensityUtil.dpToPx(5F);
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top-left corner gets a radius here.
        drawable.setCornerRadii(new float[]{
                roundPx, roundPx, // top-left
                0F, 0F,
                0F, 0F,
                0F, 0F
        });
        return drawable;
    }


    public static boolean isLandscape(Context context) {
        // With no context the method reports landscape rather than throwing.
        if (context == null) {
            return true;
        }
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static GradientDrawable createRoundedCornersDrawable(int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor}
        );
        int roundPx = DensityUtil.dpToPx(5F);
        // Both top corners get a horizontal radius with a zero vertical radius, while the
        // bottom-right and bottom-left corners get the radius on both axes.
        drawable.setCornerRadii(new float[]{
                roundPx, 0F,
                roundPx, 0F,
                roundPx, roundPx,
                roundPx,roundPx
        });
        return drawable;
    }

    public static GradientDrawable createTopRightRoundedDrawable(int startColor,int endColor) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor}
        );
        int roundPx = DensityUtil.dpToPx(5F);
        // Only the second pair, the top-right corner, is non-zero.
        drawable.setCornerRadii(new float[]{
                0F, 0F,
                roundPx, roundPx,
                0F, 0F,
                0F, 0F
        });
        return drawable;
    }

    // The same backgrounds under the names that LoginPanel uses: the left tab, the right tab and
    // the section below them.
    public static GradientDrawable tabStartBackground(int startColor, int endColor) {
        return createTopRoundedDrawable(startColor, endColor);
    }

    public static GradientDrawable tabEndBackground(int startColor, int endColor) {
        return createTopRightRoundedDrawable(startColor, endColor);
    }

    public static GradientDrawable sectionBackground(int startColor, int endColor) {
        return createRoundedCornersDrawable(startColor, endColor);
    }
}
