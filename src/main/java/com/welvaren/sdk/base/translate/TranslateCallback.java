/*
 * Turns the HTTP reply to a translation request into a listener callback. A transport failure, a
 * missing or empty body, unparsable JSON or a code other than 1 ends in notifyFailure. Code 1
 * passes the "content" field to notifySuccess.
 */
package com.welvaren.sdk.base.translate;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.sdk.StringRes;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TranslateCallback extends RequestCallBack  {

	final Translator translator;
	/**
	 * Caller's callback; it may be null, which Translator's notify methods handle.
	 */
	final SsjjHaiWaiListener listener;
	
	TranslateCallback(Translator translator,SsjjHaiWaiListener listener) {
		this.translator=translator;
		this.listener = listener;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Ut.base_e("43_translate", "翻译失败，服务器请求失败："+msg);
		translator.notifyFailure(StringRes.localize("翻譯失敗"), listener);
	}

	@Override
	public void onSuccess(ResponseInfo response) {
		if(response != null){
			String result = (String) response.result;
			Ut.base_i("43_translate", result);
			// A null response or an empty body is a failure too.
			if(!Ut.isStringEmpty(result)) {
				try {
					JSONObject jsObj = new JSONObject(result);
					// getInt and getString throw JSONException when a key is missing or has the
					// wrong type, so such replies take the parse-failure branch below.
					int code = jsObj.getInt("code");
					if(1 == code){
						String resultStr = jsObj.getString("content");
						Ut.base_i("43_translate", "翻译成功“："+resultStr);
						translator.notifySuccess(resultStr, listener);
					}else{
						Ut.base_e("43_translate", "翻译失败，服务器返回code不为0："+code);
						// The numeric code is appended to the localized message, so a reply with
						// code 2 ends with "2".
						translator.notifyFailure(StringRes.localize("翻译失败")+code, listener);
					}
				} catch (JSONException e) {
					Ut.base_e("43_translate", "翻译失败，解析下发参数失败");
					translator.notifyFailure(StringRes.localize("翻译失败"), listener);
					e.printStackTrace();
				}
			}else{
				translator.notifyFailure(StringRes.localize("翻译失败"), listener);
			}
		}else{
			translator.notifyFailure(StringRes.localize("翻译失败"), listener);
		}
		
	}

}
