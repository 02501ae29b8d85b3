/*
 * Starts a Twitter login in two steps. doTwitterLogin sends a GET to the server's initiate
 * endpoint with the SDK request parameters; when the JSON reply has code 0 and a non-empty
 * "result", it hands that string to the caller's ITwRequest, and any other outcome goes to
 * onFailed with a short reason. When the Twitter redirect comes back later, loginWithRedirect
 * takes oauth_token and oauth_verifier from its URL. It passes them to LoginManager with the login
 * type stored by the latest doTwitterLogin, so the two calls are meant to run in that order.
 */
package com.welvaren.sdk.base.social.third.tw;

import android.content.Context;
import android.os.Bundle;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.d.util.JsonUtils;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class TwitterLogin {
	private final static int REQ_SUC = 0;
	// twitter login 请求失败
	private final static int REQ_FAILED = 1;
	private static String TWITTER_URL_TAG = "welvaren";
	private static String TAG = "sdk_twitter";
	/**
	 * This is read from LoginManager.pendingLoginType once, when the class is initialized, and
	 * matters only if a redirect arrives before any doTwitterLogin call.
	 */
	private static int mLoginType = LoginManager.pendingLoginType;

	// 启动twitter登陆请求
	public static void doTwitterLogin (final Context context, int type,
			final ITwRequest request) {
		// Stored statically so that loginWithRedirect, called later from the redirect, logs in
		// with the type of the most recent request.
		mLoginType =type;
		String url = ApiUrls.baseUrl
				+ "user/twitter/initiate_login_with_twitter";
		RequestParams params = new RequestParams();
		LoginManager.sdkInfo.addRequestParams(params);
		HttpUtils http = new HttpUtils();
		// Cached responses to this GET expire after 100 ms, so each login start asks the server
		// again.
		http.configCurrentHttpCacheExpiry(100L);
		http.send(HttpMethod.GET, url, params, new RequestCallBack() {

			@Override
			public void onFailure(HttpException error, String msg) {
				if (request != null) {
					request.onFailed(context, "req  error :"+msg );
				}
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				if (responseInfo != null) {
					String result = (String) responseInfo.result;
					if (!Ut.isStringEmpty(result)) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							// A reply without "code" falls back to REQ_FAILED and counts as a
							// failure; for example, {"code":0,"result":"abc"} reaches onSuccess
							// with "abc".
							int code = JsonUtils.optJsonInt(jsonObject, "code", REQ_FAILED);
							if (code == REQ_SUC) {
								// A missing or empty "result" is a failure even when code is 0.
								String resultJsonStr = JsonUtils.optJsonString(jsonObject, "result", null);
								if (!Ut.isStringEmpty(resultJsonStr)) {
									if (request != null) {
										request.onSuccess(context, resultJsonStr, "req suc");
									}	
								} else if (request != null) {
									request.onFailed(context, "req result is empty");
								}
							} else {
								if (request != null) {
									request.onFailed(context, "req code:"+code);
								}
							}
						} catch (JSONException e) {
							if (request != null) {
								request.onFailed(context, "req parse error :"+e.getMessage());
							}	
						}
					} else if (request != null) {
						request.onFailed(context, "req parse error, body is empty");
					}
				} else {
					if (request != null) {
						request.onFailed(context, "req parse error, body is empty");
					}	
				}

			}
		});
	}

	public static void loginWithRedirect (String authorUrl) {
		if (!Ut.isStringEmpty(authorUrl)) {
			Bundle bundle = AppConfig.parseUrlParams(authorUrl);
			Ut.base_i(TAG, "twitter url received");
			if (bundle != null) {
				String token = bundle.getString("oauth_token");
				String verifier = bundle.getString("oauth_verifier");
				// Both values are required; a redirect that lacks either one is only logged and
				// gets no callback.
				if (!Ut.isStringEmpty(token) && !Ut.isStringEmpty(verifier)) {
					Ut.base_i(TAG, "twitter token and verityToken received");
					LoginManager.getInstance().loginWithTwitterToken(mLoginType, token, verifier);
				}
			}
		}
	}

	/**
	 * Receives the outcome of doTwitterLogin together with the context passed to it; when the
	 * request is null, the outcome is dropped.
	 */
	public interface ITwRequest {
		public void onSuccess (Context context, String jsonStr, String msg);

		public void onFailed (Context context, String msg);
	}
	
	/**
	 * The tag is "welvaren" followed by the client id, for example "welvaren123" for client id 123.
	 */
	public static String getTwitterRedirectTag () {
		return TWITTER_URL_TAG+WelvarenSDK.mClientId;
	}

}
