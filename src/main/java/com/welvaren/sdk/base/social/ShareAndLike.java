/*
 * Shows a social dialog with a Facebook like button, a Twitter follow button and share buttons,
 * and grants a share reward at most once per 24 hours per role and server. showShareAndLikeDialog
 * saves the role and server ids and asks the backend for the last share times. If the request
 * fails or the reply can't be parsed, it uses times saved in shared preferences instead. Either
 * way a ResTimeEntry reaches showCommunityActivityDialog, and a share callback later passes it to
 * shareSuc. The dialog, activity, listener and ids are static and shared by all calls, and
 * dismissAndRelease clears the dialog and activity.
 */
package com.welvaren.sdk.base.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.CallbackManager;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.third.fb.FBShareInformation;
import com.welvaren.sdk.base.social.third.fb.FbLike;
import com.welvaren.sdk.base.social.third.tw.TwitterShare;
import com.welvaren.sdk.base.social.ui.FBVKShareDialog;
import com.welvaren.sdk.base.ui.WebDialog;
import com.welvaren.sdk.prefs.PrefsReader;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.sdk.d.util.ReflectUtils;
import com.welvaren.sdk.d.util.SdkLogger;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计算分享和点赞的类，包括根据服务器时间和本地时间来计算显示那个窗口，根据配置信息计算分享和点赞窗口
 */
public class ShareAndLike {

	/**
	 * Missing saved times become 0, so with no record the gap to now is far over 24 hours and the
	 * next share earns a reward. "Now" here is the device clock in seconds, not server time.
	 */
	static void doShareAndLikeByLocalTime(Activity activity, FBShareDoc sharingParam, CallbackManager callbackManager ,FBLikeDoc fbLikeInfo, int type, SsjjHaiWaiListener callback){
		SdkLogger.logTagged(TAG, "根据本地时间判断是否启用FB分享...");
		String fbShareTime = getShareTimeLocal(activity, SHARE_FB_TIME_SP_NODE);
		String vkShareTime = getShareTimeLocal(activity, SHARE_VK_TIME_SP_NODE);
		ResTimeEntry res = new ResTimeEntry();
		res.fbShareTime = (fbShareTime != null) ? Long.valueOf(fbShareTime) : 0;
		res.vkShareTime = (vkShareTime != null) ? Long.valueOf(vkShareTime) : 0;
		res.serverCurrentTime = System.currentTimeMillis() / 1000;
		showCommunityActivityDialog(activity, sharingParam, callbackManager, fbLikeInfo, type, res, callback);
	}

	/**
	 * Holds one dialog at a time; showShareAndLikeDialog returns early while it is showing.
	 */
	private static FBVKShareDialog mDialog = null;
	/**
	 * getShareTimeServer sets this just before sending, and both request callbacks reset it. While
	 * it is true, repeat calls to showShareAndLikeDialog start no second request.
	 */
	static boolean mIsDoingGetShareTimeServer = false; // 是否正在从服务器获取分享时间

	/**
	 * Called after a like click and after every share result. It nulls mActivity, so anything that
	 * needs the activity must run before it.
	 */
	static void dismissAndRelease(){
		SdkLogger.logTagged(TAG, "释放FB点赞分享弹窗...");
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
		mDialog = null;
		mActivity = null;
	}

	public static void showShareAndLikeDialog(final Activity activity, final FBShareDoc sharingParam, final FBLikeDoc fbLikeInfo,
											  final CallbackManager callbackManager ,final int dlgType, String roleId, String serverId, final SsjjHaiWaiListener callback){
		if(mDialog != null && mDialog.isShowing()){
			SdkLogger.logTagged(TAG, "分享窗口正在显示...");
			return;
		}
		 // Stored before the request because getShareTimeServer, getSpKey and
		 // sendShareTimeToServer all read these ids.
		 mRoleId = roleId;
		 mServerId = serverId;
		 if(!mIsDoingGetShareTimeServer){
			 getShareTimeServer(new RequestCallBack() {
				 @Override
				 public void onFailure(HttpException error, String msg) {
					 SdkLogger.logTagged(TAG, "获取后台分享时间失败，使用本地时间,msg:" + msg + ",error:" + error.getExceptionCode());
					 doShareAndLikeByLocalTime(activity,sharingParam,callbackManager,fbLikeInfo,dlgType,callback);
					 // Reset only after the fallback dialog has been built and shown.
					 mIsDoingGetShareTimeServer = false;
				 }

				 @Override
				 public void onSuccess(ResponseInfo responseInfo) {
					 if(responseInfo != null){
						 SdkLogger.logTagged(TAG, "获取后台数据成功:" + (String) responseInfo.result);
						 ResTimeEntry res = new ResTimeEntry();
						 // parse fills this entry and returns it on code 0, or returns null, which
						 // falls back to local times.
						 res = res.parse((String) responseInfo.result);
						 if(res != null){
							 showCommunityActivityDialog(activity, sharingParam, callbackManager, fbLikeInfo, dlgType, res, callback);
						 } else {
							 SdkLogger.logTaggedMessage(TAG, "服务器下发信息解析错误...");
							 doShareAndLikeByLocalTime(activity, sharingParam, callbackManager, fbLikeInfo, dlgType, callback);
						 }
					 } else {
						 SdkLogger.logTaggedMessage(TAG, "服务器下发内容为空...");
						 doShareAndLikeByLocalTime(activity,sharingParam,callbackManager,fbLikeInfo,dlgType,callback);
					 }
					 mIsDoingGetShareTimeServer = false;
				 }
			 });
		 }
	}

	public static void init(Context context, SsjjHaiWaiParams params){
		// The context argument is not passed on; only params are read.
		initFnInfo(params);
	}
	
	/**
	 * 根据参数， 初始化FB分享和FB点赞的内容
	 * @param params
	 */
	private static void initFnInfo(SsjjHaiWaiParams params){
		/** 先判断外面是否传有值， 再判断马甲包配置的值 */
		Object shareObj = params.getObj(FB_SHARE_INFO);
		if(shareObj != null && shareObj instanceof FBShareDoc){
			mShareInfo = (FBShareDoc)shareObj;
		} else {
			try {
				String fbShareLink = (String) ReflectUtils.getStaticFieldValue(SocialConstants.FN_CONFIG_CLASS_NAME, SocialConstants.FN_FILED_FB_SHARE_LIKE, "");
				String imageUrl = (String) ReflectUtils.getStaticFieldValue(SocialConstants.FN_CONFIG_CLASS_NAME, SocialConstants.FN_FILED_FB_SHARE_IMAGE_URL, "");
				mShareInfo = new FBShareDoc();
				mShareInfo.link = fbShareLink;
				mShareInfo.imageUrl = imageUrl;
			} catch(Exception e){
				// If reflection throws, sharing gets an empty doc rather than null.
				mShareInfo = new FBShareDoc();
			}
		}
		
		Object likeObj = params.getObj(FB_LIKE_INFO);
		if(likeObj != null && likeObj instanceof FBLikeDoc){
			mLikeInfo = (FBLikeDoc)likeObj;
		} else {
			try {
				String fbPageId = (String) ReflectUtils.getStaticFieldValue(SocialConstants.FN_CONFIG_CLASS_NAME, SocialConstants.FN_FILED_FB_PAGE_ID, "");
				String fbLikeLink = (String) ReflectUtils.getStaticFieldValue(SocialConstants.FN_CONFIG_CLASS_NAME, SocialConstants.FN_FILED_FB_LIKE_LINK, "");
				mLikeInfo = new FBLikeDoc(fbPageId, fbLikeLink);
			} catch(Exception e){
			}
		}
	}
	
	//显示分享点赞窗口
	static void showCommunityActivityDialog(final Activity activity, FBShareDoc sharingParam, CallbackManager callbackManager, final FBLikeDoc fbLikeInfo, final int type, ResTimeEntry res, SsjjHaiWaiListener callback){
		// Kept statically because shareSuc and the share callbacks read them later; each new
		// dialog overwrites them.
		ShareAndLike.mCallback = callback;
		ShareAndLike.mActivity = activity;
		mDialog = new FBVKShareDialog(activity, sharingParam, type, callbackManager);
		//点赞按钮的响应
		mDialog.setFBLikeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no like info, the click does nothing and the dialog stays open.
				if(fbLikeInfo != null){
					showFbLikeView(activity, fbLikeInfo.getFacebookPageId(), fbLikeInfo.getFacebookAppLink());
					dismissAndRelease();
				}
			}
		});

		//关注按钮的响应
		mDialog.setTwFollowListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TwitterShare.followToTwitter(mActivity,"");
			}
		});

		//分享按钮的响应
		mDialog.setTwShareListener(new TWShareCallback());
		// The callback carries the time entry fetched for this dialog, so the reward check uses
		// those times rather than fresh ones.
		mDialog.setFbShareListener(new FbShareCallback(res));

		//显示
		if(!mDialog.isShowing()){
			mDialog.show(); 
		} else {
			SdkLogger.logBase("mDialog正在显示");
		}
	}


	/**
	 * 分享成功奖励
	 */
	static void shareSuc(String shareType, ResTimeEntry res){
		boolean canReward = false;
		// Device time in seconds, saved locally even when the reward check used server time.
		String curTime = String.valueOf(System.currentTimeMillis() / 1000);
		if(res != null){
			// A type other than the two share nodes leaves canReward false and is reported as
			// already rewarded.
			if(SHARE_VK_TIME_SP_NODE.equals(shareType)){
				canReward = isNewDay(res.serverCurrentTime, res.vkShareTime);
			}
			if(SHARE_FB_TIME_SP_NODE.equals(shareType)){
				canReward = isNewDay(res.serverCurrentTime, res.fbShareTime);
			}
			SdkLogger.logTagged(TAG,"shareType:" + shareType + "isCanReward:" + canReward);
			if(canReward){
				// The server report is fire-and-forget. Its failure is only logged and does not
				// undo the local record or the success callback.
				sendShareTimeToServer(shareType);
				setLocalShareSucTime(mActivity, shareType, curTime);
				SsjjHaiWaiParams sp = new SsjjHaiWaiParams();
				sp.add(SHARE_TYPE, shareType);
				// Code 0 means rewarded; code 1 below carries reason "1" for "already rewarded
				// today".
				mCallback.onCallback(0, "分享成功...", sp);
			} else {
				SsjjHaiWaiParams sp = new SsjjHaiWaiParams();
				sp.add(SHARE_TYPE, shareType);
				sp.add(FAILED_REASON_MSG,HAS_REWARD_SUC);
				mCallback.onCallback(1, StringRes.localize("分享成功，但今天已領取獎勵，請明天再來"), sp);
			}

			// Must come after setLocalShareSucTime, which still needs mActivity. With a null res,
			// nothing runs: no callback is sent and the dialog stays open.
			dismissAndRelease();
		}
	}

	/**
	 * 本地设置上次分享成功时间，key格式：type + clientId_serverId_roleId
	 * @param context
	 * @param type vk_shared ｜ fb_shared
	 * @param shareTime
     */
	private static void setLocalShareSucTime(Context context, String type, String shareTime){
		if(null != shareTime){
			PrefsWriter.putString(context, RECORD_TIME_SP_FILE, getSpKey(type), shareTime);
		}
	}

	/**
	 * 判断是否是新的一天(用服务器返回的时间来判断)
	 * @param lastShareTime 上次分享时间
	 */
	private static boolean isNewDay(long currentTime, long lastShareTime){
		// Both arguments are epoch seconds. For example, last share 1000 and now 87400 gives a gap
		// of exactly 86400 s, which is 24.0 hours, and returns false; one more second returns
		// true.
		long startTime = lastShareTime * 1000;
		double hourbetween = (currentTime * 1000L - startTime) * 1.0 / (3600 * 1000);
		return hourbetween > 24;//若时间差大于24小时，就算做新的一天
	}

	/**
	 * 发送分享时间到服务器
	 */
	private static void sendShareTimeToServer(final String type){
		String url = ApiUrls.baseUrl + "api/util/update_social_status";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		LoginManager.sdkInfo.addRequestParams(params);
		params.setQueryStringParameter("server_id", mServerId);
		// The share type name doubles as the query parameter flagged "true", e.g. fb_shared=true.
		params.addQueryStringParameter(type, "true");

		//需要添加用户令牌
		params.setQueryStringParameter("role_id", mRoleId);
		// A user must be logged in, since getCurrentUser() is dereferenced here and in
		// getShareTimeServer.
		params.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		httpUtils.send(HttpMethod.GET, url, params, new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				if(responseInfo != null){
					JSONObject json;
					try {
						json = new JSONObject((String) responseInfo.result);
						int code = json.optInt("code");
						if(code == 0){
							SdkLogger.logTagged(TAG, "发送FB分享时间成功...");
						} else {
							SdkLogger.logTagged(TAG, "发送FB分享时间失败...,cdoe:" + code);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						SdkLogger.logTagged(TAG, "发送FB分享时间失败..." + e.getMessage().toString());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				SdkLogger.logTaggedMessage(TAG, "发送FB分享时间失败...,msg:" + msg);
			}
		});
	}
	
	static Activity mActivity = null;
	
	public static void showFbLikeView(Activity activity, String pageId, String fbLikeUrl) {
		try {
			// Tries the Facebook app's page URI first. If startActivity throws, for example when
			// no app handles it, fbLikeUrl opens in a WebDialog instead.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId));
			activity.startActivity(intent);
		} catch (Exception e) {
			WebDialog webDialog = new WebDialog(activity, fbLikeUrl, null);
			webDialog.show("fbLike", StringRes.localize("Facebook點讚"));
		}
	}
	
	public static void showLikePage(Activity activity, String purpose){
		if(mLikeInfo != null){
			// Uses the like info set up by init; it is a no-op when that is null.
			FbLike.showFbLikeView(activity, mLikeInfo.getFacebookPageId(), mLikeInfo.getFacebookAppLink(),purpose);
		}
	}

	public static void shareToFB(Activity activity,FBShareDoc sharingParam, CallbackManager callbackManager, WelvarenSocialCallback callback){
		// FBShareInit must run before shareToFB on the shared instance so the share uses these
		// parameters.
		FBShareInformation.getInstance().FBShareInit(activity, sharingParam, callbackManager, callback);
		FBShareInformation.getInstance().shareToFB();
	}

	/**
	 * 从服务器获取上次分享时间
	 */
	private static void getShareTimeServer(RequestCallBack requestCallback){
		String url = ApiUrls.baseUrl + "api/util/social_status";
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		LoginManager.sdkInfo.addRequestParams(params);
		params.setQueryStringParameter("server_id", mServerId);
		params.setQueryStringParameter("role_id", mRoleId);
		params.addQueryStringParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		// Set before sending; the caller's callback must clear it on both success and failure.
		mIsDoingGetShareTimeServer = true;
		httpUtils.send(HttpMethod.GET, url, params, requestCallback);
	}

	/** 读取本地保存的分享时间 */
	private static String getShareTimeLocal(Context context, String type){
		String key = getSpKey(type);
		// Returns null when nothing has been saved for this role and server.
		return PrefsReader.getString(context, RECORD_TIME_SP_FILE, key, null);
	}

	/**
	 * 以玩家的角色id和服务器id为区分
	 */
	private static String getSpKey(String type){
		// No separator follows the type. For example, fb_shared with client c1, server s2 and role
		// r3 gives "fb_sharedc1_s2_r3".
		return type + WelvarenSDK.mClientId + "_" + mServerId + "_" + mRoleId;
	}

	/**
	 * Key for the failure reason in callback params. Its values are "1" (already rewarded) and "0"
	 * (share failed).
	 */
	public static final String FAILED_REASON_MSG = "msg";
	private static final String HAS_REWARD_SUC = "1";
	private static final String SHARE_FAILED_NOT_REWARD = "0";
	/**
	 * The node names serve as preference key prefixes, callback type values and server query
	 * parameter names.
	 */
	private static final String SHARE_FB_TIME_SP_NODE = "fb_shared";
	private static final String SHARE_VK_TIME_SP_NODE = "vk_shared";

	private static final String SHARE_TYPE = "type_shared";

	/**用来把回调记录下来*/
	static SsjjHaiWaiListener mCallback = null;
	
	private static final String FB_APP_ID = "";
	private static final String RECORD_TIME_SP_FILE = "time_record_third_share";
	private static final String TAG = "43_FB_SHARE";
	
	private static String mRoleId = null;
	private static String mServerId = null;
	
	private static final String FB_SHARE_INFO = "fb_share";
	private static final String FB_LIKE_INFO = "fb_like";
	
	private static FBShareDoc mShareInfo = null;
	private static FBLikeDoc mLikeInfo = null;

	/**
	 * On success it runs the reward check. On failure it reports code 1 with reason "0" and
	 * releases the dialog.
	 */
	static class FbShareCallback implements WelvarenSocialCallback{

		private ResTimeEntry mShareResponse;

		FbShareCallback(ResTimeEntry response){
			this.mShareResponse = response;
		}
		@Override
		public void onSuccess() {
			SdkLogger.logTagged(TAG,"FB分享成功");
			shareSuc(SHARE_FB_TIME_SP_NODE,mShareResponse);
		}

		@Override
		public void onFail(String result) {
			SdkLogger.logTaggedMessage(TAG, "FB分享失败...");
			SsjjHaiWaiParams sp = new SsjjHaiWaiParams();
			sp.add(SHARE_TYPE, SHARE_FB_TIME_SP_NODE);
			sp.add(FAILED_REASON_MSG,SHARE_FAILED_NOT_REWARD);
			mCallback.onCallback(1, "FB分享失敗", sp);
			dismissAndRelease();
		}
	}

	/**
	 * All three times are epoch seconds, matching isNewDay.
	 */
	public static class ResTimeEntry {
		/*
		 * 服务器返回: { code, result: { vk_share, fb_share, time } }
		 */
		public long fbShareTime;
		public long vkShareTime;
		public long serverCurrentTime;
		
		/**
		 * Returns null for null input, a non-zero code, or any missing or non-numeric field,
		 * because the exception is caught.
		 */
		public ResTimeEntry parse(String json){
			if(json != null){
				try {
					JSONObject obj = new JSONObject(json);
					int code = obj.getInt("code");
					if(code == 0){
						JSONObject resultJson = obj.getJSONObject("result");
						String fbShareStr = resultJson.getString("fb_share");
						this.fbShareTime = fbShareStr != null ? Long.valueOf(fbShareStr) : 0;
						String vkShareStr = resultJson.getString("vk_share");
						this.vkShareTime = vkShareStr != null ? Long.valueOf(vkShareStr) : 0;
						// Read as an int and widened to long.
						this.serverCurrentTime = resultJson.getInt("time");
						SdkLogger.logTagged("43_FB_SHARE","fbShareTime:" + this.fbShareTime);
						SdkLogger.logTagged("43_FB_SHARE","vkShareTime:" + this.vkShareTime);
						SdkLogger.logTagged("43_FB_SHARE","serverCurrentTime:" + this.serverCurrentTime);
						return this;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	/**
	 * Twitter share results trigger no reward, listener callback or dialog release.
	 */
	static class TWShareCallback implements WelvarenSocialCallback{
		@Override
		public void onSuccess() {
		}

		@Override
		public void onFail(String result) {
		}
	}

	/**
	 * Same flow as FbShareCallback, but it keys the reward check and callbacks on the vk node.
	 */
	static class VkShareCallback implements WelvarenSocialCallback{

		private ResTimeEntry mShareResponse;

		VkShareCallback(ResTimeEntry response){
			this.mShareResponse = response;
		}

		@Override
		public void onSuccess() {
			SdkLogger.logTagged(TAG,"VK分享成功");
			shareSuc(SHARE_VK_TIME_SP_NODE,mShareResponse);
		}

		@Override
		public void onFail(String result) {
			SdkLogger.logTaggedMessage(TAG, "Vk分享失败...");
			SsjjHaiWaiParams sp = new SsjjHaiWaiParams();
			sp.add(SHARE_TYPE, SHARE_VK_TIME_SP_NODE);
			sp.add(FAILED_REASON_MSG,SHARE_FAILED_NOT_REWARD);
			mCallback.onCallback(1, "Vk分享失敗", sp);
			dismissAndRelease();
		}
	}

}
