/*
 * Horizontal list row with a content panel and a fixed-width action panel to its right, which is
 * revealed by scrolling the row left. A caller forwards touch events to handleTouch. That method
 * drags the scroll offset between zero and the action width, snaps the row open or closed on
 * release and reports short gestures to the listener as taps. Snapping uses a Scroller that
 * computeScroll advances frame by frame. In bind mode dragging is skipped and the action panel
 * binds instead of deleting.
 */
package com.welvaren.sdk.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.welvaren.sdk.base.adapter.SlideListener;

public class SlideView extends LinearLayout {
	private Context context;
	private LinearLayout contentLayout;
	private RelativeLayout actionLayout;
	private TextView actionLabel;
	private SlideListener listener;
	private Scroller scroller;
	/**
	 * Width of the action panel in dp; it is converted with DensityUtil.dp wherever it sizes the
	 * panel or bounds the scroll.
	 */
	private int actionWidth = 80;// dip
	private int lastX = 0;
	private int lastY = 0;
	private boolean clickEnabled = true;
	private int tapCount;
	private boolean bindMode;

	public SlideView(Context context, AttributeSet attr) {
		super(context, attr);
		buildViews(0, false);
	}

	public SlideView(SlideListener listener, Context context) {
		super(context);
		this.listener = listener;
		buildViews(0, false);
	}

	public SlideView(SlideListener listener, final Context context, int width) {
		super(context);
		this.listener = listener;
		buildViews(width, true);
	}

	private void animateScrollTo(int destX, int destY) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		// Duration is 3 ms per pixel of travel, so snapping back 120 px takes 360 ms; destY is not
		// used and the scroll is horizontal only.
		int duration = 3 * Math.abs(delta);
		this.scroller.startScroll(scrollX, 0, delta, 0, duration);
		// Requests a redraw so that computeScroll starts stepping the animation.
		contentLayout.invalidate();
	}

	/**
	 * build views manually
	 */
	private void buildViews(int width, boolean bindMode) {
		this.bindMode = bindMode;
		this.context = this.getContext();
		this.scroller = new Scroller(this.context);
		this.setOrientation(HORIZONTAL);// horizontal layout

		// content
		contentLayout = new LinearLayout(this.context);
		contentLayout.setBackgroundColor(Color.WHITE);
		// In bind mode the content width is the given total width minus the action panel, so both
		// fit side by side; otherwise the content fills the parent and the action panel lies
		// beyond the right edge until the row is scrolled.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bindMode ? width - DensityUtil.dp(actionWidth) : ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(48.0F));
		addView(contentLayout, params);

		// action layout
		actionLayout = new RelativeLayout(context);
		actionLabel = new TextView(context);
		params = new FrameLayout.LayoutParams(DensityUtil.dp(actionWidth), ViewGroup.LayoutParams.MATCH_PARENT);
		actionLayout.setGravity(Gravity.CENTER);

		Drawable icon;
		if (bindMode) {
			Drawable bg = DrawableLoader.load("account_temper_bg.png");
			actionLayout.setBackgroundDrawable(bg);
			actionLabel.setText("绑定");
			icon = DrawableLoader.load("account_temp_bind.png");
			icon.setBounds(0, 0, DensityUtil.dp(40.0F), DensityUtil.dp(15.0F));
		} else {
			actionLayout.setBackgroundColor(0xFF333333);
			actionLabel.setText("删除");
			icon = DrawableLoader.load("account_4399_del.png");
			icon.setBounds(0, 0, DensityUtil.dp(40.0F), DensityUtil.dp(35.0F));
		}

		actionLabel.setCompoundDrawables(icon, null, null, null);
		actionLabel.setGravity(Gravity.CENTER);
		actionLabel.setTextColor(Color.WHITE);
		actionLayout.addView(actionLabel);
		addView(actionLayout, params);
	}

	/**
	 * true for a bind row, whose action panel binds the account instead of deleting it
	 */
	public boolean isBindMode() {
		return bindMode;
	}

	/**
	 * get the custom action layout
	 */
	public ViewGroup getActionLayout() {
		return actionLayout;
	}

	/**
	 * handle touch event
	 */
	public void handleTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		int dx, dy, delta;
		switch (event.getAction()) {
			// A new touch stops any running snap so the drag starts from the current offset.
			case MotionEvent.ACTION_DOWN:
				tapCount = 0;
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Every move counts toward tapCount and disables clicking, even when the row does
				// not scroll.
				tapCount++;
				clickEnabled = false;
				if (bindMode)
					break;

				dx = (x - lastX);
				dy = (y - lastY);
				// Moves that are mostly vertical (horizontal distance under twice the vertical) or
				// have no horizontal change are not applied to the row.
				if (Math.abs(dx) < Math.abs(dy) * 2 || dx == 0)
					break;
				// Moving the finger left (negative dx) raises the offset, which is clamped to 0
				// through the action width; e.g. at scrollX 20 a dx of -30 gives 50.
				delta = scrollX - dx;
				if (delta < 0) {
					delta = 0;
				} else if (delta > DensityUtil.dp(actionWidth)) {
					delta = DensityUtil.dp(actionWidth);
				}
				scrollTo(delta, 0);

				break;
			case MotionEvent.ACTION_UP:
				// Snaps open only when the row is dragged past three quarters of the action width;
				// with 80 dp at density 2 (160 px), scrollX must exceed 120.
				if ((scrollX - DensityUtil.dp(actionWidth) * 0.75) > 0) {
					animateScrollTo(DensityUtil.dp(actionWidth), 0);
				} else {
					animateScrollTo(0, 0);
				}
				// Fewer than five move events count as a tap, which is reported even when the row
				// moved slightly.
				if (tapCount < 5) {
					listener.onTap(this);
				}
				break;
		}

		// Kept so the next move event can measure its distance from this one.
		lastX = x;
		lastY = y;
	}

	/**
	 * add the item view to slide view
	 */
	public void addContent(View view) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(48.0F));
		contentLayout.addView(view, params);
	}

	/**
	 * reset the slide view scroll
	 */
	public void resetScroll() {
		// An already closed row starts no animation.
		if (getScrollX() != 0) {
			animateScrollTo(0, 0);
		}
	}

	@Override
	public void computeScroll() {
		// Runs during drawing; while the Scroller is active it applies the current offset and
		// schedules another frame.
		if (this.scroller.computeScrollOffset()) {
			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			this.postInvalidate();
		}
	}
}
