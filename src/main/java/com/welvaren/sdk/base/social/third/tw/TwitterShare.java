/*
 * Opens Twitter pages for sharing and following inside the SDK's WebDialog, each titled with a
 * string from StringRes.
 */
package com.welvaren.sdk.base.social.third.tw;

import android.content.Context;

import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.social.WelvarenSocialCallback;

/**
 * 推特分享
 */
public class TwitterShare {
	/**
	 * 推特分享
	 */
	public static void shareToTwitter(Context context, final WelvarenSocialCallback listener){
		// The listener hears only about a null context; it is not told whether the share dialog
		// opens.
		if (context == null && listener != null) {
			listener.onFail("context param error ");
			return;
		}

		String twitter_share = "http://twitter.com/share?text=text goes here&url=http://url goes here&hashtags=hashtag1,hashtag2,hashtag3";
		WebDialog wd = new WebDialog(context, twitter_share, null);
		wd.show("fbLike", StringRes.getString("twitter\u5206\u4eab"));
	}
	
	public static void followToTwitter(Context context, String url){
		WebDialog wd = new WebDialog(context, url,null);
    	wd.show("fbLike", StringRes.getString("Twitter\u70b9\u8d5e"));
	}
	
}
