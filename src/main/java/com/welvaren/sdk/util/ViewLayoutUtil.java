/*
 * Renames ViewStyler's static helpers for the landscape login view. Each one forwards its
 * arguments unchanged and in the same order.
 */
package com.welvaren.sdk.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvaren.sdk.helper.ViewStyler;

/**
 * ViewStyler under the names that the landscape login view uses.
 */
public class ViewLayoutUtil extends ViewStyler {

    public static void setSize(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    /**
     * Sets width and height together with the four margins, in left, top, right, bottom order.
     */
    public static void setMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        setLayoutMargins(view, width, height, left, top, right, bottom);
    }

    /**
     * Like setMargins, with a gravity passed between the size and the margins.
     */
    public static void setGravityMargins(View view, int width, int height, int gravity,
                                         int left, int top, int right, int bottom) {
        setLayoutGravityMargins(view, width, height, gravity, left, top, right, bottom);
    }

    /**
     * Forwards to the weight-and-gravity helper with weight in the slot after height; no separate
     * gravity value is passed.
     */
    public static void setWeightMargins(View view, int width, int height, int weight,
                                        int left, int top, int right, int bottom) {
        setLayoutWeightGravityMargins(view, width, height, weight, left, top, right, bottom);
    }

    /**
     * setFontFromAssets looks fontName up among the app's assets.
     */
    public static void setFont(Context context, TextView textView, String fontName) {
        setFontFromAssets(context, textView, fontName);
    }

    /**
     * resetView applies setBoldText to the view and does nothing else here.
     */
    public static void resetView(TextView textView) {
        setBoldText(textView);
    }
}
