package com.welvaren.xutils.http.callback;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.i;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

/**
 * Stand-in for the outside HTTP library: {@link d} under its plain name, whose subclasses take the
 * answer as ResponseInfo and HttpException.
 */
public abstract class RequestCallBack extends d {

    @Override
    public final void onSuccess(i responseInfo) {
        onSuccess((ResponseInfo) responseInfo);
    }

    @Override
    public final void onFailure(b error, String msg) {
        onFailure((HttpException) error, msg);
    }

    public abstract void onSuccess(ResponseInfo responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
