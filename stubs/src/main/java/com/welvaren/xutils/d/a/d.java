package com.welvaren.xutils.d.a;

import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.i;

/**
 * Stand-in for the outside HTTP library (com.welvaren.xutils): what a request calls back, on the
 * main thread. Also named http.callback.RequestCallBack.
 */
public abstract class d {
    private Object userTag;
    private String requestUrl;

    public abstract void onSuccess(i responseInfo);

    public abstract void onFailure(b error, String msg);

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
