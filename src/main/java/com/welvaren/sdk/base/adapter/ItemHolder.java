/*
 * Builds and holds the views of one slide-list row. The constructor creates an icon, a title and a
 * subtitle and appends them in that order to the given horizontal layout. It also keeps the slide
 * view's action layout as the click container. SlideAdapter fills these fields and sets position
 * after construction.
 */
package com.welvaren.sdk.base.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.SlideView;

class ItemHolder {

	/**
	 * The icon sits in its own layout so that the 20dp left padding is applied outside the image.
	 */
	ItemHolder(Context context, SlideView slideView, LinearLayout linearlayout) {  
		container = slideView.getActionLayout();  
        icon = new ImageView(context);  
        title = new TextView(context);  
        subtitle = new TextView(context);  
        LinearLayout iconWrapper = new LinearLayout(context);  
        iconWrapper.setPadding(DensityUtil.dip2px(20F), 0, 0, 0);  
        iconWrapper.addView(icon);  
        linearlayout.addView(iconWrapper);  
        // Text sizes are the dip2px pixel values.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(20F));  
        title.setTextColor(0xff333333);  
        title.setPadding(DensityUtil.dip2px(20F), 0, 0, 0);  
        linearlayout.addView(title);  
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(12F));  
        subtitle.setTextColor(0xffcccccc);  
        subtitle.setPadding(DensityUtil.dip2px(20F), 0, 0, 0);  
        linearlayout.addView(subtitle);  
    }

	public int position;
	public ImageView icon;
	public ViewGroup container;
	public TextView subtitle;
	public TextView title;

}
