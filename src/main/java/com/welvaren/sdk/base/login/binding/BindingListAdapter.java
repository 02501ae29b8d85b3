package com.welvaren.sdk.base.login.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvaren.sdk.base.ui.DrawableLoader;

import java.util.ArrayList;

/**
 * Feeds the binding list: one row per entry in the three static lists in PortraitLoginView, all
 * read at the same position.
 */
class BindingListAdapter
  extends BaseAdapter
{
  final PortraitLoginView loginView;
  
  BindingListAdapter(PortraitLoginView paramPortraitLoginView)
  {
    this.loginView = paramPortraitLoginView;
  }
  
  public int getCount()
  {
    if (PortraitLoginView.cachedAccounts != null) {
      return PortraitLoginView.cachedAccounts.size();
    }
    // Before any row is drawn the lists may be null; 5 matches the number of rows getView builds.
    return 5;
  }
  
  public Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AccountRowHolder localAccountRowHolder;
    // A new row stores its holder as its tag, so a recycled row can reuse its views instead of
    // building them again.
    if (paramView == null)
    {
      localAccountRowHolder = new AccountRowHolder(this.loginView, this.loginView.accountList.getContext());
      paramView = localAccountRowHolder.rowLayout;
      paramView.setTag(localAccountRowHolder);
    }
    else
    {
      localAccountRowHolder = (AccountRowHolder)paramView.getTag();
    }
    // Binding rows: label, platform icon and action icon at the same index
    PortraitLoginView.cachedAccounts = new ArrayList();
    PortraitLoginView.cachedNicknames = new ArrayList();
    PortraitLoginView.cachedPlatforms = new ArrayList();
    PortraitLoginView.cachedPlatforms.add("Bind 4399");
    PortraitLoginView.cachedAccounts.add("4399_binding.png");
    PortraitLoginView.cachedNicknames.add("icon_go_bing.png");
    PortraitLoginView.cachedPlatforms.add("Bind FB");
    PortraitLoginView.cachedAccounts.add("facebook_binding.png");
    PortraitLoginView.cachedNicknames.add("icon_go_web_bind.png");
    PortraitLoginView.cachedPlatforms.add("Bind GP");
    PortraitLoginView.cachedAccounts.add("google_binding.png");
    PortraitLoginView.cachedNicknames.add("icon_go_web_bind.png");
    PortraitLoginView.cachedPlatforms.add("Bind twitter");
    PortraitLoginView.cachedAccounts.add("twitter_binding.png");
    PortraitLoginView.cachedNicknames.add("icon_go_web_bind.png");
    PortraitLoginView.cachedPlatforms.add("Bind Apple");
    PortraitLoginView.cachedAccounts.add("base_apple_bind_btn_portrait.png");
    PortraitLoginView.cachedNicknames.add("icon_go_web_bind.png");
    // A position past the fifth entry leaves a recycled row showing its previous contents.
    if ((PortraitLoginView.cachedAccounts != null) && (paramInt < PortraitLoginView.cachedAccounts.size()))
    {
      String str1 = (String)PortraitLoginView.cachedAccounts.get(paramInt);
      String str2 = (String)PortraitLoginView.cachedNicknames.get(paramInt);
      String str3 = (String)PortraitLoginView.cachedPlatforms.get(paramInt);
      localAccountRowHolder.nameText.setText(str3);
      // The icon keeps its file name as its tag.
      localAccountRowHolder.iconView.setTag(str1);
      localAccountRowHolder.iconView.setImageDrawable(DrawableLoader.load(str1));
      localAccountRowHolder.actionButton.setImageDrawable(DrawableLoader.load(str2));
    }
    return paramView;
  }
}
