package com.welvaren.sdk.base.login;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

/**
 * {@link LoginRequestCallback} under the other name, whose subclasses take the answer as the
 * library's ResponseInfo and HttpException.
 */
abstract class RequestCallback extends LoginRequestCallback {

    @Override
    public final void onSuccess(i response) {
        onSuccess((ResponseInfo) response);
    }

    @Override
    public final void onFailure(b error, String msg) {
        onFailure((HttpException) error, msg);
    }

    public void onSuccess(ResponseInfo response) {
        super.onSuccess(response);
    }

    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
    }
}
