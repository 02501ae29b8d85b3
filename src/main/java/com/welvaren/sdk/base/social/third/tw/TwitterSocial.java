package com.welvaren.sdk.base.social.third.tw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.WebDialog;

public class TwitterSocial {
	
	/**
	 * 启动twitter客户
	 */
	public static void showCustomerView(Context mContext, String url){
		try {
			Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
			// FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
			localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			localIntent.setPackage("com.twitter.android");
			mContext.startActivity(localIntent);
		} catch (Exception localException) {
			WebDialog wd = new WebDialog(mContext, url,null);
			wd.show("customer", StringRes.getString("客服"));
		}
	}
	
	/**
	 * 启动twitter 喜欢界面
	 */
	public static void showTwitterLikeView(Context mContext, String paramString){
		WebDialog wd = new WebDialog(mContext, paramString,null);
		wd.show("twLike", StringRes.getString("Twitter点赞"));
	}
}
