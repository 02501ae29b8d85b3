/*
 * Draws outlined text in two passes over the same canvas: first a thick stroke in the outline
 * color with a drop shadow, then the glyphs again in the fill color with no stroke width and no
 * shadow, on top. When outlined is false, only the ordinary single draw happens. The color setters
 * only change fields and take effect on the next draw.
 */
package com.welvaren.sdk.base.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import java.lang.reflect.Field;

public class OutlineTextView extends TextView {

    private boolean outlined = true;

    private int outlineColor = 0xFF2C0A03;
    private int outlineWidth = 5;
    private Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    private int shadowColor = 0xB52C0A03;

    private int fillColor = 0xFFF2B36E;

    private int innerStrokeWidth = 0;
    private int innerShadowColor = 0;

    public OutlineTextView(Context context) {
        super(context);
    }

    private void applyTextColor(int color) {
        try {
            // Writes TextView's current color field directly instead of calling setTextColor,
            // which requests a redraw and would trigger onDraw again; if reflection fails,
            // setTextColor is the fallback.
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.set(this, color);
            field.setAccessible(false);
        } catch (Exception e) {
            setTextColor(color);
        }
        getPaint().setColor(color);
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlined) {
            applyTextColor(outlineColor);

            getPaint().setStrokeWidth(outlineWidth); // 描边宽度
            getPaint().setStyle(paintStyle); // 描边种类
            getPaint().setFakeBoldText(false); // 外层text不采用粗体
            getPaint().setShadowLayer(2f, 1f, 1f, shadowColor);

            // 画描边
            super.onDraw(canvas);

            // The second pass resets stroke width and shadow, so the fill is drawn cleanly inside
            // the outline that was just painted.
            applyTextColor(fillColor);
            getPaint().setStrokeWidth(innerStrokeWidth); // 描边宽度
            getPaint().setStyle(paintStyle); // 描边种类
            getPaint().setFakeBoldText(false); // 内层text不采用粗体
            getPaint().setShadowLayer(0f, 0f, 0f, innerShadowColor);
        }
        super.onDraw(canvas);
    }

}
