package com.nordaro.gpclientsdk;

import android.content.Context;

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
}
