/*
 * Builds the loading content in code. A frame that consumes touches holds a centred, rounded,
 * translucent black box, which contains white message text followed by a 48dp circle image.
 * startSpinner sets the text and spins the circle around its centre without end, and stopSpinner
 * removes that animation; LoadingDialog calls them when showing and hiding.
 */
package com.welvaren.sdk.base.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.base.util.StringUtil;

class LoadingView extends FrameLayout {

    private FrameLayout root;
    private TextView messageView;
    private View indicator;
	private Context context;

    public LoadingView(@NonNull Context context) {
        super(context);
		this.context = context;
        this.root = this;
        this.initViews();
    }

    private void initViews() {
		// Every touch on the root is consumed, so it is not passed on to other listeners.
		this.root.setOnTouchListener(new TouchBlocker(this));
        LinearLayout container = new LinearLayout(this.context);
        LayoutParams containerLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerLP.gravity = Gravity.CENTER;
        container.setLayoutParams(containerLP);
		// An alpha of 0x8F is 143 out of 255, about 56 percent opaque. Both gradient stops use
		// this colour, so the fill is flat, with 5dp rounded corners.
		int color = 0x8F000000;
		int[] colors = new int[] { color, color };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gradientDrawable.setCornerRadius(DensityUtil.dp2px(5f));
        container.setBackgroundDrawable(gradientDrawable);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.root.addView(container);
        
        // inner-container
        LinearLayout innerContainer = new LinearLayout(this.context);
        LinearLayout.LayoutParams innerContainerLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
		int margin_h = DensityUtil.dp2px(5f);
		int margin_v = DensityUtil.dp2px(3f);
		innerContainerLP.setMargins(margin_h, margin_v, margin_h, margin_v);
        innerContainer.setLayoutParams(innerContainerLP);
        innerContainer.setOrientation(LinearLayout.HORIZONTAL);
        innerContainer.setGravity(Gravity.CENTER);
        // 20dp of padding plus margins of 5dp sideways and 3dp vertically set the space around the
        // text and the circle.
        int padding = DensityUtil.dp2px( 20f);
        innerContainer.setPadding(padding, padding, padding, padding);
        container.addView(innerContainer);

        TextView tv = new TextView(this.context);
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams tvLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvLP);
        this.messageView = tv;
        innerContainer.addView(tv);

        View loadingView = new View(this.context);
        LinearLayout.LayoutParams loadingViewLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingViewLP.width = DensityUtil.dp2px(48f);
        loadingViewLP.height = DensityUtil.dp2px(48f);
        loadingView.setLayoutParams(loadingViewLP);
        Drawable bitmap = DrawableLoader.loadDrawable("base_login_loading_circle.png");
        loadingView.setBackgroundDrawable(bitmap);
        innerContainer.addView(loadingView);
        this.indicator = loadingView;
    }

    /**结束加载动画**/
    void stopSpinner() {
        // Only stops the rotation; the message text stays.
        this.indicator.clearAnimation();
    }

    /**开启加载动画**/
    void startSpinner(String message) {
        // The cast works because initViews gave the text LinearLayout.LayoutParams. Non-empty text
        // gets an 8dp gap before the circle, and empty text gets no gap, so the circle alone sits
        // centred.
        ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) this.messageView.getLayoutParams();
        if (StringUtil.isEmpty(message)) {
            marginLayoutParams.rightMargin = 0;
        } else {
            marginLayoutParams.rightMargin = DensityUtil.dp2px(8f);
        }
        this.messageView.setLayoutParams(marginLayoutParams);
        this.messageView.setText(message);
        // Pivots at half the view's own width and height, so it turns about its centre: one turn
        // per 1000 ms at constant speed, repeated forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0f,360.0f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Clearing first restarts the turn from 0 degrees when it is already running.
        this.indicator.clearAnimation();
        this.indicator.startAnimation(rotateAnimation);
    }
}
