/*
 * Static helpers that open a NoAccountDialog. The conditional helper needs a non-null context, at
 * least three failures and a true getIsAOFSdk; for example, failCount 2 shows nothing and
 * failCount 3 does.
 */
package com.welvaren.sdk.base.login.chRegion;

import android.content.Context;

import com.welvaren.net.WelvarenSdkTypeUtil;
import com.welvaren.sdk.base.login.chRegion.view.NoAccountDialog;
import com.welvaren.sdk.log.LogUtil;

public class RegionDialogUtil
{
  public RegionDialogUtil() {}
  
  public static void popNoAccountDialog(Context context)
  {
    if (context != null)
    {
      LogUtil.info("pop no Account dialog");
      NoAccountDialog dialog = new NoAccountDialog(context);
      dialog.show();
    }
  }
  
  public static void popNoAccountDialogIfAof(Context context, int failCount)
  {
    if ((context != null) && (failCount >= 3) && (WelvarenSdkTypeUtil.getIsAOFSdk())) {
      popNoAccountDialog(context);
    }
  }
}
