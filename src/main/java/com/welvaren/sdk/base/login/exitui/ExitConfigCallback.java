/*
 * Takes the exit_ui configuration response and copies its fields into ExitUi's shared static
 * state, which the next ExitUi.show and ExitClickListener read. A response is applied only when
 * its code is "1". Its content field is a JSON string that is parsed a second time. A field
 * replaces the current value only when it is non-empty, so defaults such as itemClick "open_web"
 * survive blank entries. For the picture, a cached file is used when it already exists; otherwise
 * a download starts and its callback sets imagePath later.
 */
package com.welvaren.sdk.base.login.exitui;

import com.welvaren.sdk.base.util.StringUtil;
import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.json.JSONObject;

final class ExitConfigCallback extends RequestCallBack{

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed request changes nothing, so every ExitUi field keeps its previous or default
        // value.
        Ut.base_e("exit ui 获取配置信息失败：" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String result = (String) responseInfo.result;
        Ut.base_i("result:" + result);
        try {
            JSONObject root = new JSONObject(result);
            // getString throws if a key is missing, and the catch below then stops processing, so
            // fields already copied stay set and the later ones keep their old values.
            String code = root.getString("code");

            if ("1".equals(code)) {
                String content = root.getString("content");
                JSONObject content_json = new JSONObject(content);
                if (!"".equals(content_json.getString("item_url"))) {
                    ExitUi.itemUrl = content_json.getString("item_url");
                }

                if (!"".equals(content_json.getString("item_click"))) {
                    ExitUi.itemClick = content_json.getString("item_click");
                }

                if (!"".equals(content_json.getString("item_extra"))) {
                    ExitUi.itemExtra = content_json.getString("item_extra");
                }

                if (!"".equals(content_json.getString("ab_test"))) {
                    ExitUi.abTest = content_json.getString("ab_test");
                }

                if (!"".equals(content_json.getString("region"))) {
                    ExitUi.region = content_json.getString("region");
                }

                // 获取、下载图片
                if (!"".equals(content_json.getString("picture_url"))) {
                    String url = content_json.getString("picture_url");
                    // A null path from getCachePath (empty URL or no context) makes the check
                    // below skip the picture entirely.
                    String cachePath = ExitUi.getCachePath(ExitUi.context, url);
                    Ut.base_i("exit Ui path：" + cachePath);
                    if (!StringUtil.isEmpty(cachePath)) {
                        File file = new File(cachePath);
                        if (file.exists()) {
                            // An image that was already downloaded is used at once, without a
                            // network request.
                            ExitUi.imagePath = cachePath;
                        } else {
                            // imagePath keeps its old value until the download succeeds, so a
                            // dialog shown in the meantime uses the fallback images.
                            ExitUi.downloadImage(url, cachePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
