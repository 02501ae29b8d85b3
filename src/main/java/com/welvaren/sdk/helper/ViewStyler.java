/*
 * Styles views in code. It loads asset fonts, sets bold text, paints rounded solid backgrounds and
 * assigns LinearLayout.LayoutParams built from size, weight, gravity and margins. The short
 * setters fill missing margins with zeros and pass through to the full ones. The setParams,
 * setGravityParams, applyFont and setRoundBackground names at the end forward to them unchanged.
 * Each layout setter builds a new params object, so a later call replaces earlier margins, weight
 * or gravity rather than merging with them.
 */
package com.welvaren.sdk.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;

/**
 * View 样式设置辅助类
 */
public class ViewStyler {

    /**
     * 设置字体
     */
    public static void setFontFromAssets(Context context, TextView textView, String fontName) {
        try {
            // The font must live under assets/fonts. A missing or unreadable file makes
            // createFromAsset throw, and the catch leaves the TextView's existing typeface in
            // place.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            textView.setTypeface(typeface);
        } catch (Exception e) {
            // 忽略异常
        }
    }


    /**
     * 设置 LinearLayout 布局参数
     */
    public static void setLayoutSize(View view, int width, int height) {
        setLayoutMargins(view, width, height, 0, 0, 0, 0);
    }

    public static void setLayoutWeight(View view, int width, int height, int weight) {
        setLayoutWeightGravityMargins(view, width, height, weight, 0, 0, 0, 0);
    }

    public static void setLayoutMargins(View view, int width, int height, int left, int top, int right, int bottom) {
        // Width and height are pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants, handed
        // straight to the LayoutParams constructor.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    /**
     * This eight-argument form sets weight and margins but no gravity, leaving gravity at the
     * LayoutParams default; the nine-argument overload below adds it.
     */
    public static void setLayoutWeightGravityMargins(View view, int width, int height, int weight,
                                                       int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The int weight widens to the float field, so 1 becomes 1.0f.
        params.weight = weight;
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    public static void setLayoutWeightGravityMargins(View view, int width, int height, int weight,
                                                       int gravity,
                                                       int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.weight = weight;
        params.gravity = gravity;
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    /**
     * 设置圆角背景
     */
    public static void setRoundedBackground(View view, String colorHex, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DensityUtil.dpToPx(radiusDp));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and nothing
        // here catches it, so colorHex must be a valid colour string such as "#FF0000".
        drawable.setColor(Color.parseColor(colorHex));
        view.setBackground(drawable);
    }

    /**
     * 设置文字加粗
     */
    public static void setBoldText(TextView textView) {
        // Fake bold thickens the stroke through the paint, so it also works with fonts that have
        // no bold face.
        textView.getPaint().setFakeBoldText(true);
    }

    // 设置LinearLayout布局参数
    public static void setLayoutGravity(View view, int width, int height, int gravity) {
        // All four margins are zero.
        ViewStyler.setLayoutGravityMargins(view,
                width,
                height,
                gravity,
                0, 0, 0, 0);
    }
    public static void setLayoutGravityMargins(View view, int width, int height, int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    // The same setters under the names that the login panels use.
    public static void setParams(View view, int width, int height) {
        setLayoutSize(view, width, height);
    }

    /**
     * The fourth int here is weight. setGravityParams takes the same argument shape and treats it
     * as gravity, so the method name alone decides which field is set.
     */
    public static void setParams(View view, int width, int height, int weight) {
        setLayoutWeight(view, width, height, weight);
    }

    public static void setParams(View view, int width, int height, int left, int top, int right, int bottom) {
        setLayoutMargins(view, width, height, left, top, right, bottom);
    }

    /**
     * Forwards to the eight-argument overload, so no gravity is applied.
     */
    public static void setParams(View view, int width, int height, int weight,
                                 int left, int top, int right, int bottom) {
        setLayoutWeightGravityMargins(view, width, height, weight, left, top, right, bottom);
    }

    public static void setGravityParams(View view, int width, int height, int gravity) {
        setLayoutGravity(view, width, height, gravity);
    }

    public static void setGravityParams(View view, int width, int height, int gravity,
                                        int left, int top, int right, int bottom) {
        setLayoutGravityMargins(view, width, height, gravity, left, top, right, bottom);
    }

    /**
     * Forwards to the nine-argument overload, which sets weight, gravity and margins together.
     */
    public static void setLayoutSizeWeightMargins(View view, int width, int height, int weight, int gravity,
                                                  int left, int top, int right, int bottom) {
        setLayoutWeightGravityMargins(view, width, height, weight, gravity, left, top, right, bottom);
    }

    public static void applyFont(Context context, TextView textView, String fontName) {
        setFontFromAssets(context, textView, fontName);
    }

    public static void setRoundBackground(View view, String colorHex, int radiusDp) {
        setRoundedBackground(view, colorHex, radiusDp);
    }
}
