/*
 * Fills a list of account-binding rows from three parallel static lists on PortraitLoginView:
 * labels, platform icons and action icons. Each getView call rebuilds all three lists, then writes
 * the entry at the requested position into a row holder that is either recycled or newly created.
 * getCount reads the same shared platformIcons list, so the row count follows whatever the latest
 * getView left there.
 */
package com.welvaren.sdk.base.login.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.ui.DrawableLoader;

import java.util.ArrayList;

class BindingListAdapter
  extends BaseAdapter
{
  /**
   * Owner view: its accountList supplies the context for new row holders, and the holder
   * constructor also receives it.
   */
  final PortraitLoginView loginView;
  
  BindingListAdapter(PortraitLoginView loginView)
  {
    this.loginView = loginView;
  }
  
  public int getCount()
  {
    // Before any getView call the static list is still null, so the fixed count of five matches
    // the five entries getView adds.
    if (PortraitLoginView.platformIcons != null) {
      return PortraitLoginView.platformIcons.size();
    }
    return 5;
  }
  
  public Object getItem(int position)
  {
    return Integer.valueOf(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AccountRowHolder holder;
    // The list passes back an old row view for reuse when it has one; a holder is built only when
    // it does not, and it is kept in the view's tag so later calls can fetch it back instead of
    // finding the child views again.
    if (convertView == null)
    {
      holder = new AccountRowHolder(this.loginView, this.loginView.accountList.getContext());
      convertView = holder.rowLayout;
      convertView.setTag(holder);
    }
    else
    {
      holder = (AccountRowHolder)convertView.getTag();
    }
    // Binding rows: label, platform icon and action icon at the same index
    PortraitLoginView.platformIcons = new ArrayList();
    PortraitLoginView.actionIcons = new ArrayList();
    PortraitLoginView.platformLabels = new ArrayList();
    PortraitLoginView.platformLabels.add("Bind 4399");
    PortraitLoginView.platformIcons.add("4399_binding.png");
    PortraitLoginView.actionIcons.add("icon_go_bing.png");
    PortraitLoginView.platformLabels.add("Bind FB");
    PortraitLoginView.platformIcons.add("facebook_binding.png");
    PortraitLoginView.actionIcons.add("icon_go_web_bind.png");
    PortraitLoginView.platformLabels.add("Bind GP");
    PortraitLoginView.platformIcons.add("google_binding.png");
    PortraitLoginView.actionIcons.add("icon_go_web_bind.png");
    PortraitLoginView.platformLabels.add("Bind twitter");
    PortraitLoginView.platformIcons.add("twitter_binding.png");
    PortraitLoginView.actionIcons.add("icon_go_web_bind.png");
    PortraitLoginView.platformLabels.add("Bind Apple");
    PortraitLoginView.platformIcons.add("base_apple_bind_btn_portrait.png");
    PortraitLoginView.actionIcons.add("icon_go_web_bind.png");
    // A position at or past the list size skips binding, so a recycled row would keep the text and
    // icons from its earlier position.
    if ((PortraitLoginView.platformIcons != null) && (position < PortraitLoginView.platformIcons.size()))
    {
      String iconName = (String)PortraitLoginView.platformIcons.get(position);
      String actionIconName = (String)PortraitLoginView.actionIcons.get(position);
      String label = (String)PortraitLoginView.platformLabels.get(position);
      holder.nameText.setText(label);
      holder.iconView.setTag(iconName);
      holder.iconView.setImageDrawable(DrawableLoader.load(iconName));
      holder.actionButton.setImageDrawable(DrawableLoader.load(actionIconName));
    }
    return convertView;
  }
}
