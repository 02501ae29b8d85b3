package com.welvaren.xutils.http.callback;

import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.ResponseInfo;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): what a request calls back, on the
 * main thread.
 */
public abstract class RequestCallBack {
    private Object userTag;
    private String requestUrl;

    public abstract void onSuccess(ResponseInfo responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    /**
     * @return the URL of the request that this callback answers, with its query for a GET
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
