/*
 * Feeds the slide list from the items list of the owning SlideListener, and the count and item
 * lookups read that list directly. Each getView builds a fresh SlideView row, fills it through an
 * ItemHolder and links the row back into its DataEntry. Row clicks go to the owner, and the
 * container's tag holds the row index.
 */
package com.welvaren.sdk.base.adapter;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvaren.sdk.base.db.DataEntry;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.SlideView;

class SlideAdapter extends BaseAdapter
{
    final SlideListener owner;

    SlideAdapter(SlideListener owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        return owner.items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return owner.items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The id is just the position, so ids do not follow entries if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
    	SlideView slideview = (SlideView)view;
        DataEntry dataentry = (DataEntry)owner.items.get(i);

        // An entry whose flag is the string "1" gets a SlideView with the owner's slide option and
        // the marked icon. Every other flag, null included, gets the plain view and the normal
        // icon.
        if("1".equals(dataentry.flag))
        	slideview = new SlideView(owner, owner.context, owner.slideOption);
        else 
        	slideview = new SlideView(owner, owner.context);
        
        LinearLayout linearlayout = new LinearLayout(owner.context);
        // Each row is 48dp tall.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48F));
        linearlayout.setGravity(Gravity.CENTER_VERTICAL);
        linearlayout.setLayoutParams(layoutparams);
        ItemHolder itemholder = new ItemHolder(owner.context, slideview, linearlayout);
        itemholder.position = i;
        slideview.addContent(linearlayout);
        slideview.setTag(itemholder);
        // The entry keeps a reference to its current row, and resetScroll starts the new row
        // unscrolled.
        dataentry.slideView = slideview;
        dataentry.slideView.resetScroll();


        if("1".equals(dataentry.flag)){
        	LinearLayout.LayoutParams iconparams = DensityUtil.getLayoutParams(owner.markedIcon, DensityUtil.dip2px(28F));
            // The fixed 20dp size replaces whatever size getLayoutParams gave.
            iconparams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            iconparams.width = DensityUtil.dip2px(20F);
            iconparams.height = DensityUtil.dip2px(20F);
            itemholder.icon.setLayoutParams(iconparams);
            itemholder.icon.setBackgroundDrawable(owner.markedIcon);
        } else {
        	LinearLayout.LayoutParams iconparams = DensityUtil.getLayoutParams(owner.normalIcon, DensityUtil.dip2px(28F));
            iconparams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            iconparams.width = DensityUtil.dip2px(20F);
            iconparams.height = DensityUtil.dip2px(20F);
            itemholder.icon.setLayoutParams(iconparams);
            itemholder.icon.setBackgroundDrawable(owner.normalIcon);
        }
        
        // The title colour comes from a state list of the dark and light greys, which replaces the
        // plain colour that ItemHolder set.
        ColorStateList colorstatelist = DensityUtil.getColorStateList(0xff333333, 0xffcccccc);
       
        itemholder.title.setTextColor(colorstatelist);
        itemholder.title.setText(dataentry.title);
        
        itemholder.subtitle.setText(SlideListener.getTypeText(dataentry.type));
        // The boxed position stored on the container is the tag the owner receives with the
        // clicked view.
        itemholder.container.setTag(Integer.valueOf(i));
        itemholder.container.setOnClickListener(owner);
        return slideview;
    }
}
