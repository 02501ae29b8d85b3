/*
 * Logs the page id and purpose through Ut, then hands the activity, page id and link to
 * ShareAndLike; purpose is used only in the log.
 */
package com.welvaren.sdk.base.social.third.fb;

import android.app.Activity;

import com.welvaren.sdk.base.social.ShareAndLike;
import com.welvaren.util.Ut;

/**
 * Opens the game's Facebook page to be liked.
 */
public class FbLike {

	/**
	 * @param purpose why the page is opened, for the log
	 */
	public static void showFbLikeView(Activity activity, String pageId, String link, String purpose) {
		Ut.base_i("like page " + pageId + " for " + purpose, "FbLike");
		ShareAndLike.showFbLikeView(activity, pageId, link);
	}
}
