package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;

/**
 * {@link RequestCallBack} under the short name that the billing stand-in implements: it takes the
 * answer as {@link i} and the failure as {@link b}.
 */
public abstract class d extends RequestCallBack {

    @Override
    public final void onSuccess(ResponseInfo responseInfo) {
        onSuccess(new i(responseInfo.result));
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        onFailure(new b(error.getExceptionCode(), error.getMessage(), error.getCause()), msg);
    }

    public abstract void onSuccess(i responseInfo);

    public abstract void onFailure(b error, String msg);
}
