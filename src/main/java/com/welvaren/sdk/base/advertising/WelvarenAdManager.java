/*
 * Wraps the IronSource rewarded-video SDK behind a lazily created singleton. init reads the app
 * key from the app's metadata and starts IronSource only when the key is present and the library
 * is on the classpath. The pause and resume hooks forward to IronSource only after that start
 * succeeded. showRewardedVideoAd installs a fresh listener that logs an ad-click event when a
 * video opens and reports a reward or a failure to the caller's callback. It then shows the video
 * if one is loaded.
 */
package com.welvaren.sdk.base.advertising;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.social.SocialLog;
import com.welvaren.util.Ut;

import java.util.HashMap;

public class WelvarenAdManager {
	
	private static final String TAG = "ssjj_Ad";
	Activity mActivity = null;

    public static final String ADS_TYPE_REWARDED_VIDEO = "rewarded_video_ads";

	private static final String IRONSOURCE_APP_KEY = "com.welvaren.ironsource.appkey";
	private static final String IRONSOURCE_REWARD_NAME = "rewardName";
	private static final String IRONSOURCE_PLACEMENT_ID = "placementId";
	private static final String IRONSOURCE_PLACEMENT_NAME = "placementName";
	private static final String IRONSOURCE_REWARD_AMOUNT = "rewardAmount";
	private static final String LOG_AD_CLICK = "ad_click";

	/**
     * 广告联盟
     */
	private static final String AD_NETWORK = "ironsource";
    /**
     * 刚进入初始化界面的时候设置为false，SDK初始化成功后再设置为true
     */
    private boolean isInit = false;
	/**
	 * The instance is created on the first getInstance call, with a second check inside the class
	 * lock so that two threads cannot both construct it.
	 */
	private static WelvarenAdManager mWelvarenAdManager;

	public static WelvarenAdManager getInstance() {
		if (mWelvarenAdManager == null) {
			synchronized (WelvarenAdManager.class) {
				if (mWelvarenAdManager == null) {
					mWelvarenAdManager = new WelvarenAdManager();
				}
			}
		}
		return mWelvarenAdManager;
	}

	/**
	 * Looks the class up by name so the app can run without IronSource bundled; a missing class
	 * yields false.
	 */
	private boolean isHasIronSourceLib() {
        boolean isContains = false;

        try {
            Class.forName("com.ironsource.mediationsdk.IronSource");
            isContains = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return isContains;
	}

	public void init(Activity activity) {
		mActivity = activity;
		String appKey = AppConfig.getMetaData(activity, IRONSOURCE_APP_KEY);
		boolean hasIronSourceLib = isHasIronSourceLib();
		if (!TextUtils.isEmpty(appKey) && hasIronSourceLib) {
			IronSource.init(activity, appKey);
			isInit = true;
			Ut.base_i(TAG, "ironsource初始化成功");
		} else {
			Ut.base_i(TAG, "ironsouce 初始化失败，appkey:" + appKey);
		}

		// The log listener is attached whenever the library is present, even if init was skipped
		// for lack of an app key.
		if (hasIronSourceLib) {
			IronSource.setLogListener(new LogListener() {
				@Override
				public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String
						msg, int i) {
					Ut.base_i("43_AD","IronSourceTag:"+ironSourceTag.name() + ",msg:" + msg+",code:"+i);
				}
			});
		}
	}

	/**
	 * 激励视频广告是否加载完毕
	 */
	public boolean isRewardedVideoAvailable(){
		// Unlike the lifecycle hooks, this calls IronSource without checking isInit.
		return IronSource.isRewardedVideoAvailable();
	}
	/**
	 * activity的生命周期
	 */
	public void onPause() {
		if (isInit && mActivity != null)
			IronSource.onPause(mActivity);
	}

	public void onResume() {
		if (isInit && mActivity != null)
			IronSource.onResume(mActivity);
	}

	/**
	 * 进入激励视频广告
	 */
	public void showRewardedVideoAd(final String placementName, final String position,final SsjjHaiWaiListener listener) {
		// Each call replaces the previous listener, so only the latest placement, position and
		// callback receive events.
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdOpened() {
				Ut.base_i(TAG, "打开广告视屏");
				// Opening the video is what gets logged as the ad_click event. The event is tagged
				// with the placement name, the network, the ad type and the caller's position.
				HashMap<String, String> eventMap = new HashMap<String, String>();
				eventMap.put("adid",placementName);
				eventMap.put("adcid", AD_NETWORK);
				eventMap.put("adtype", ADS_TYPE_REWARDED_VIDEO);
				eventMap.put("position",position);
				SocialLog.getInstance().sendSocialLog(mActivity,LOG_AD_CLICK,eventMap);

			}
			@Override
			public void onRewardedVideoAdClosed() {
				Ut.base_i(TAG, "关闭广告视屏");
			}
			@Override
			public void onRewardedVideoAvailabilityChanged(boolean available) {
				Ut.base_i(TAG, "onRewardedVideoAvailabilityChanged:" + available);
			}
			@Override
			public void onRewardedVideoAdStarted(){
				Ut.base_i(TAG, "广告视频开始播放");
			}
			@Override
			public void onRewardedVideoAdEnded(){
				Ut.base_i(TAG, "视频广告播放结束");
			}
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				Ut.base_i(TAG, "发放广告奖励");
				// The reward details reach the callback as strings under the placementName,
				// placementId, rewardName and rewardAmount keys, with code 0 for success.
				SsjjHaiWaiParams params = new SsjjHaiWaiParams();
				params.add(IRONSOURCE_PLACEMENT_NAME, placement.getPlacementName());
				params.add(IRONSOURCE_PLACEMENT_ID, "" + placement.getPlacementId());
				params.add(IRONSOURCE_REWARD_NAME, placement.getRewardName());
				params.add(IRONSOURCE_REWARD_AMOUNT, "" + placement.getRewardAmount());
				if (listener != null) {
					listener.onCallback(0,StringRes.getString("成功"),params);
				}
			}
			@Override
			public void onRewardedVideoAdShowFailed(IronSourceError error) {
				Ut.base_i("IntegrationHelper", "onRewardedVideoAdShowFailed:" + error.getErrorMessage());
				Ut.base_e(TAG, "视频广告播放失败");
				if (listener != null) {
					listener.onCallback(1,StringRes.getString("失败"),null);
				}
			}
			@Override
			public void onRewardedVideoAdClicked(Placement placement){
				Ut.base_e(TAG, "点击视频广告");
			}
		});
		// If no video is loaded, the callback gets code 1 with null params at once and nothing is
		// shown.
		if(IronSource.isRewardedVideoAvailable()){
			IronSource.showRewardedVideo(placementName);
		}else{
			Ut.base_e(TAG, "广告未加载在完成");
			if (listener != null) {
				listener.onCallback(1,StringRes.getString("失败"),null);
			}
		}
	}
}
