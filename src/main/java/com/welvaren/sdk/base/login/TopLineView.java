/*
 * Draws a filled rounded rectangle over the view's whole area, using the colour and corner radius
 * set by the setters. Each setter calls invalidate, so a change shows on the next draw.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A coloured line with rounded ends along the top of the login frame.
 */
class TopLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Zero until setCornerRadius is called, which gives square corners. The value is in pixels,
     * and a radius of half the height makes the ends fully round.
     */
    private int cornerRadius;

    TopLineView(Context context) {
        super(context);
    }

    void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
