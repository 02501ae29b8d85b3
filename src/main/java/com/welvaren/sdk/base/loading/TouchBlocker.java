/*
 * Returns true for every touch event, so the view it is attached to consumes all touches.
 */
package com.welvaren.sdk.base.loading;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截所有触摸事件
 */
class TouchBlocker implements View.OnTouchListener {

	final LoadingView owner;

	TouchBlocker(LoadingView owner) {
		this.owner = owner;
	}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
