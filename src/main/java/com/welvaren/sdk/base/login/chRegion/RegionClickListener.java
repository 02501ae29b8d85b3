/*
 * Handles clicks from every clickable view of a RegionSelectDialog, telling them apart by identity
 * against the dialog's fields. Tapping a radio swaps the point.png and off.png backgrounds and
 * stores "asia" or "europe" in the dialog's selectedRegion, which confirm reads later. Back,
 * cancel and confirm report to the dialog's listener. If no listener has been set, every click,
 * radio taps included, only logs an error.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.view.View;

import com.welvaren.net.Welvaren;
import com.welvaren.sdk.base.login.chRegion.view.RegionPrefs;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.log.LogUtil;

class RegionClickListener
  implements View.OnClickListener
{
  final RegionSelectDialog dialog;
  
  RegionClickListener(RegionSelectDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public void onClick(View view)
  {
    if (this.dialog.listener != null)
    {
      if (view == this.dialog.backButton)
      {
        LogUtil.info("点击后退");
        if (this.dialog.listener != null) {
          this.dialog.listener.onBackClick();
        }
      }
      else if (view == this.dialog.asiaRadio)
      {
        this.dialog.asiaRadio.setBackgroundDrawable(DrawableLoader.load("point.png"));
        this.dialog.europeRadio.setBackgroundDrawable(DrawableLoader.load("off.png"));
        this.dialog.selectedRegion = "asia";
        LogUtil.info("选择了亚洲");
      }
      else if (view == this.dialog.europeRadio)
      {
        this.dialog.asiaRadio.setBackgroundDrawable(DrawableLoader.load("off.png"));
        this.dialog.europeRadio.setBackgroundDrawable(DrawableLoader.load("point.png"));
        this.dialog.selectedRegion = "europe";
        LogUtil.info("选择了欧洲");
      }
      else if (view == this.dialog.cancelButton)
      {
        this.dialog.listener.onCancelClick();
        LogUtil.info("点击了取消");
      }
      else if (view == this.dialog.confirmButton)
      {
        LogUtil.info("点击了确认,选择地区为" + this.dialog.selectedRegion);
        // A switch happens only when a region is selected and it differs from the stored one,
        // ignoring case: the location is changed, the SDK instance is destroyed and the app is
        // restarted, in that order. A null selection or the same region goes straight to
        // onConfirmClick.
        if ((this.dialog.selectedRegion != null) && (!this.dialog.selectedRegion.equalsIgnoreCase(RegionPrefs.getRegion())))
        {
          LogUtil.info("change location and restart");
          Welvaren.getInstance().changLocation(this.dialog.context, this.dialog.selectedRegion);
          Welvaren.getInstance().onDestroy();
          RegionPrefs.restart(this.dialog.context);
        }
        else
        {
          LogUtil.info("no change location");
        }
        // Runs on both paths, so the listener hears about confirm even after the restart has been
        // requested.
        this.dialog.listener.onConfirmClick();
      }
    }
    else {
      LogUtil.error("mSelectLocationListener回调未设置");
    }
  }
}
