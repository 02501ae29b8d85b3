package com.welvaren.sdk.base.login.exitui;

import com.welvaren.util.Ut;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;

/**
 * Sets ExitUi.imagePath only after a successful download; a failure leaves the previous path in
 * place.
 */
final class ExitImageCallback extends d{
    final String imagePath;

    ExitImageCallback(String path) {
        imagePath = path;
    }

    @Override
    public void onFailure(b error, String msg) {
        Ut.base_e("exitUi文件下载失败：" + msg);
    }

    @Override
    public void onSuccess(i responseInfo) {
        ExitUi.imagePath = imagePath;
        Ut.base_i("exitUi文件下载成功：" + ExitUi.imagePath);
    }
}
