package com.nordaro.gpclientsdk;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Page scripts reach this object as GPSDK. It keeps both the activity and the context.
 */
class SdkJsInterface {
    final SdkActivity activity;
    Context context;

    SdkJsInterface(SdkActivity activity, Context c) {
        this.activity = activity;
        this.context = c;
    }

    /**
     * The payment page calls this when the payment ends, with its result; the close button then
     * returns these four values.
     */
    @JavascriptInterface
    public void setPayResult(String token, String coid, String rrn, String rcode) {
        activity.resultToken = token;
        activity.resultCoid = coid;
        activity.resultRrn = rrn;
        activity.resultRcode = rcode;
    }
}
