/*
 * Builds a full-size FrameLayout that holds one centered message label. showMessage sets the text
 * and makes the layer visible, while hide and dismiss both set it GONE. getView() returns the
 * layer so it can be placed over the pages.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The message layer of the login dialog's overlay: it dims the pages, takes their touches while a
 * request runs, and shows what is going on in a dark box.
 */
class LoadingView {
    private final FrameLayout root;
    private final TextView messageText;

    LoadingView(Context context) {
        root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Black at 0x40 alpha, about 25% opaque, dims the pages without hiding them.
        root.setBackgroundColor(0x40000000);
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so while the layer is visible the pages
                // underneath receive none.
                return true;
            }
        });
        messageText = new TextView(context);
        messageText.setTextColor(0xffffffff);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // This is 12 dp in pixels, truncated, and the corner radius is half of it, e.g. 36 px
        // padding and an 18 px radius at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        messageText.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        // At 0xc0 alpha, about 75% opaque, the white text stays readable over any page.
        box.setColor(0xc0000000);
        box.setCornerRadius(pad / 2f);
        messageText.setBackground(box);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(messageText, lp);
    }

    View getView() {
        return root;
    }

    void showMessage(String msg) {
        messageText.setText(msg);
        root.setVisibility(View.VISIBLE);
    }

    void hide() {
        root.setVisibility(View.GONE);
    }

    void dismiss() {
        hide();
    }
}
