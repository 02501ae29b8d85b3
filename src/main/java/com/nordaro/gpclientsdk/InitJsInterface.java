/*
 * Page bridge object that keeps the activity but declares no methods.
 */
package com.nordaro.gpclientsdk;

import android.content.Context;

class InitJsInterface {
    final SdkActivity activity;

    InitJsInterface(SdkActivity activity, Context context) {
        this.activity = activity;
    }
}
