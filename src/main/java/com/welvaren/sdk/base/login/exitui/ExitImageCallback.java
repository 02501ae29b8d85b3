/*
 * Download callback that stores a finished picture's path in ExitUi.imagePath, so the next dialog
 * shown uses it as the ad background; on failure it only logs, and the path stays unchanged.
 */
package com.welvaren.sdk.base.login.exitui;

import com.welvaren.util.Ut;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

final class ExitImageCallback extends RequestCallBack{
    final String imagePath;

    ExitImageCallback(String path) {
        imagePath = path;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Ut.base_e("exitUi文件下载失败：" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        ExitUi.imagePath = imagePath;
        Ut.base_i("exitUi文件下载成功：" + ExitUi.imagePath);
    }
}
