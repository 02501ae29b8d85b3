/*
 * Opens Twitter content in the installed Twitter app, or falls back to the SDK's WebDialog.
 */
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
	public static void showCustomerView(Context context, String url){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// Limiting the intent to the Twitter app package makes startActivity throw when that
			// app is missing, which sends control to the WebDialog fallback in the catch.
			intent.setPackage("com.twitter.android");
			context.startActivity(intent);
		} catch (Exception e) {
			WebDialog wd = new WebDialog(context, url,null);
			wd.show("customer", StringRes.getString("客服"));
		}
	}
	
	/**
	 * 启动twitter 喜欢界面
	 */
	public static void showTwitterLikeView(Context context, String url){
		WebDialog wd = new WebDialog(context, url,null);
		wd.show("twLike", StringRes.getString("Twitter点赞"));
	}
}
