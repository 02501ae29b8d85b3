/*
 * Runs a Gash payment in two server round trips. startPay stores the payment id and amount, shows
 * loading and sends a GET authorisation request, after which GashAuthCallback opens the Gash SDK
 * screen. When that screen returns, onActivityResult merges the SDK result with the stored id,
 * amount and fixed fields, Base64-encodes it into a JSON body and POSTs it, and GashPayCallback
 * reports the outcome. The object is a singleton, so setContext must receive an Activity before
 * startPay.
 */
package com.welvaren.sdk.pay.gash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenTradeInfo;
import com.welvaren.sdk.ApiUrls;
import com.welvaren.sdk.base.loading.LoadingDialog;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base64.Base64Codec;
import com.welvaren.util.Ut;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gash充值处理类
 */
public class GashPay {

    /**
     * Set only when setContext receives an Activity; it both launches the SDK screen and receives
     * its result.
     */
    Activity activity; // 响应gash充值的页面

    Context context; // 充值界面的上下文

    private String paymentId; // 充值种类的id

    private String amount; // 充值金额

    public static GashPay getInstance() {
        return GashPayHolder.INSTANCE.getGashPay();
    }


    /**
     * Gash充值
     * @param payid
     *          充值种类id
     * @param amt
     *          充值金额
     */
    public void startPay(String payid, String amt, WelvarenTradeInfo tradeInfo) {
        if (activity == null) {
            Ut.base_i("SsjjGash", "没有传入Activity的context");
            return;
        }
        // Kept on the singleton for buildPayResult, which runs later in onActivityResult; a new
        // payment started before then overwrites them.
        paymentId = payid;
        amount = amt;


        // GashAuthCallback hides this indicator on either outcome.
        LoadingDialog.getInstance().showLoading();

        Ut.base_i("SsjjGash", "充值金额为：" + amount);

        // 进行交易授权
        String url = ApiUrls.baseUrl + "pay/gash/new_gash_auth";

        RequestParams params = new RequestParams();
        //SSJJSY统一参数
        LoginManager.sdkInfo.addRequestParams(params);
        params.addQueryStringParameter("oauth_token",
                LoginManager.getInstance().getCurrentUser().oauthToken);
        params.addQueryStringParameter("paid", payid);
        // Currency is fixed to JPY here and again as CUID in buildPayResult.
        params.addQueryStringParameter("currency_code", "JPY");
        params.addQueryStringParameter("get_money", amt);
        // tradeInfo is dereferenced, so PayDialog's trade info must be set before any Gash event.
        params.addQueryStringParameter("callback_info", tradeInfo.callbackInfo);
        params.addQueryStringParameter("platform", "mobile");

        new HttpUtils().send(HttpMethod.GET, url, params, new GashAuthCallback(this));

    }

    /**
     * 用户完成调用Gash界面后的回调。Gash充值的跳转回调需要在这里处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gash充值界面的请求码
        if (requestCode == 439901) {
            // The SDK result is expected to be a JSON string; if it does not parse, buildPayResult
            // returns an empty string, and that empty string is encoded and posted.
            String result = data.getStringExtra("SDKRESULT");
            Ut.base_i("SsjjGash", "Gash 充值回调：data = " + result);

            String endParams = buildPayResult(result);
            String url = ApiUrls.baseUrl + "pay/gash/new_end_pay";
            RequestParams params = buildAuthRequest(endParams);

            new HttpUtils().send(HttpMethod.POST, url, params,
                    new GashPayCallback(this));
        }
    }

    /**
     * 构建post请求的参数：将数据Base64编码后作为DATA字段放入json请求体
     *
     * @param data
     *            待Base64编码的字符串
     */
    private RequestParams buildAuthRequest(String data) {
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            // NO_WRAP keeps the encoded text free of line breaks inside the JSON string value.
            json.put("DATA", Base64Codec.encodeWithFlags(data, android.util.Base64.NO_WRAP));
            Ut.base_i("SsjjGash", "Gash 充值请求参数 base64加密后的json字符串：" + json.toString());
            StringEntity entity = new StringEntity(json.toString());
            params.setBodyEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setContentType("application/json");
        return params;
    }

    /**
     * Gash SDK返回的结果中添加充值请求交易的字段
     *
     * @param data
     *            gash返回的数据
     */
    private String buildPayResult(String data) {
        String result = "";
        JSONObject json;
        try {
            json = new JSONObject(data);
            // JSONObject.put replaces existing keys, so these fixed fields override any of the
            // same name in the SDK result.
            json.put("RMSG", "success");
            json.put("PAID", paymentId);
            json.put("AMOUNT", amount);
            json.put("CUID", "JPY");
            json.put("MSG_TYPE", "0110");
            json.put("PCODE", "300000");
            json.put("ERPC", "");
            json.put("PAY_STATUS", "S");
            json.put("PAY_RCODE", "0000");
            result = json.toString();
            Ut.base_i("SsjjGash", "Gash 充值请求参数：" + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    public void setContext(Context context) {
        // A non-Activity context still becomes the toast context but leaves any earlier activity
        // in place.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.context = context;
    }
}
