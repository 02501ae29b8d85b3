/*
 * Sends text to the server's translation endpoint and reports the result to a caller's
 * SsjjHaiWaiListener. translateWithLanguages rejects empty content, builds signed POST parameters
 * with buildRequest and posts them with a TranslateCallback. That callback parses the reply and
 * calls back into notifySuccess or notifyFailure, which pass listener codes 0 and 1.
 */
package com.welvaren.sdk.base.translate;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.AppConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.d.util.AppInstallInfo;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

public class Translator {
	
	Translator() {}
	
	public static Translator getInstance(){
		// Delegates to TranslatorHolder.INSTANCE; the constructor is package-private, so outside
		// code obtains an instance only through this method.
		return TranslatorHolder.INSTANCE.getTranslator();
	}
	
	/**
	 * Returns null when the content is empty or no target language can be resolved, and the caller
	 * reports a failure for that. A null source becomes "", so the signature and the body always
	 * carry a string.
	 */
	private RequestParams buildRequest(Context context,String sourceLanguage,String targetLanguage,String content){
		RequestParams params = new RequestParams();
		String timestamp = String.valueOf(System.currentTimeMillis());
		sourceLanguage = Ut.isStringEmpty(sourceLanguage)? "":sourceLanguage;
		if(Ut.isStringEmpty(content)){
			Ut.base_e("43_translate", "翻译失败需要翻译得语言内容为："+content);
			return null;
		}
		// An empty target falls back to the device locale from resolveLanguage. This is how
		// translate, which passes "", picks its target.
		targetLanguage = Ut.isStringEmpty(targetLanguage)? resolveLanguage(context):targetLanguage;
		if(Ut.isStringEmpty(targetLanguage)){
			Ut.base_e("43_translate", "翻译失败，没有设置target语言 获取当前语言失败...");
			return null;
		}
		String content_md5 = AppConfig.md5(content);
		params.addBodyParameter("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
		params.addBodyParameter("source",sourceLanguage); //源语言
		params.addBodyParameter("target", targetLanguage);//需要翻译的语言;
		params.addBodyParameter("content", content); //需要翻译的内容  待翻译的语言内容
		params.addBodyParameter("content_md5",content_md5); //需要翻译的语言内容的MD5值
		params.addBodyParameter("timestamp",timestamp); //时间戳
		params.addBodyParameter("client_id",WelvarenSDK.mClientId);//client_id
		// The signature is the MD5 of source, target, content hash, client id, timestamp and
		// client key joined in that order. The server can check it only if the same timestamp and
		// content hash are sent as body fields, as they are above.
		params.addBodyParameter("signature",AppConfig.md5(sourceLanguage+targetLanguage+content_md5+WelvarenSDK.mClientId+timestamp+WelvarenSDK.mClientKey));//signature
		return params;
	}
	
	/**
	 * When the device gives a language, the result is language and country joined by a hyphen; for
	 * example "en" and "US" give "en-US". When it gives none, the SDK's current language is used
	 * without a country.
	 */
	private String resolveLanguage(Context context) {
		String language = AppInstallInfo.getLanguage(context);
		String country = AppInstallInfo.getCountry(context);
		if(Ut.isStringEmpty(language)){
			language = WelvarenSDK.getInstance().getCurrentLanguage();
		}else{
			Ut.base_i("43_translate", "获取设备语言："+language+"-"+country);
			language = language+"-"+country;
		}
		return language;
	}
	
	/**
	 * Success reaches the listener as code 0 with the translated text. With no listener, only an
	 * error log is written.
	 */
	final void notifySuccess(String result,SsjjHaiWaiListener listener){
		if(listener != null){
			listener.onCallback(0, result, new SsjjHaiWaiParams());
		}else{
			Ut.base_e("43_translate", "研发传入的翻译回调为空...");
		}
	}
	
	/**
	 * Failure reaches the listener as code 1 with the message; with a null listener it is dropped
	 * without any log.
	 */
	final void notifyFailure(String msg,SsjjHaiWaiListener listener){
		if(listener != null){
			listener.onCallback(1, msg, new SsjjHaiWaiParams());
		}
	}
	
	/**
	 * 翻译
	 * @param content 翻译内容
	 * @param listener 翻译回调 
	 */
	public void translate(Context context,String content,SsjjHaiWaiListener listener) {
		// Empty source and target let buildRequest leave the source blank and resolve the target
		// from the device locale.
		translateWithLanguages(context, "", "", content, listener);
	}
	/**
	 * 翻译
	 * @param sourceLanguage 	源语言（翻译前语言）
	 * @param targetLanguage 	目标语言（需要进行翻译的语言）
	 * @param content 			翻译内容
	 * @param listener 			翻译回调
	 */
	public void translateWithLanguages(Context context,String sourceLanguage,String targetLanguage,String content,SsjjHaiWaiListener listener){
		if(!StringUtil.isEmpty(content)){
			String translateUrl = ApiUrls.baseUrl+"util/translation/googleTranslate";
			// A new HttpUtils is created for each call, constructed with 10000.
			HttpUtils outHttpClient = new HttpUtils(10000);
			
			//调用翻译接口
			RequestParams params = buildRequest(context,sourceLanguage,targetLanguage,content);
			// Here a null from buildRequest can only mean the target language could not be
			// resolved, since empty content was already rejected above.
			if(params != null){
				outHttpClient.send(HttpMethod.POST, translateUrl, params, new TranslateCallback(this,listener));
			}else{
				notifyFailure(StringRes.localize("翻譯失敗，輸入內容為空"), listener);
			}
		}else{
			notifyFailure(StringRes.localize("翻译失败，翻译内容为空"), listener);
		}
	}
	
	
}
