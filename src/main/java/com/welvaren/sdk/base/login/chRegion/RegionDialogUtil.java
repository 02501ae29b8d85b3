package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;

import com.welvaren.net.WelvarenSdkTypeUtil;
import com.welvaren.sdk.base.login.chRegion.view.NoAccountDialog;
import com.welvaren.sdk.log.LogUtil;

public class RegionDialogUtil
{
  public RegionDialogUtil() {}
  
  public static void popNoAccountDialog(Context paramContext)
  {
    if (paramContext != null)
    {
      LogUtil.info("pop no Account dialog");
      NoAccountDialog localNoAccountDialog = new NoAccountDialog(paramContext);
      localNoAccountDialog.show();
    }
  }
  
  /**
   * Shows the dialog only when there is a context, the count is 3 or more, and the getIsAOFSdk
   * flag is set.
   */
  public static void popNoAccountDialogIfAof(Context paramContext, int paramInt)
  {
    if ((paramContext != null) && (paramInt >= 3) && (WelvarenSdkTypeUtil.getIsAOFSdk())) {
      popNoAccountDialog(paramContext);
    }
  }
}
