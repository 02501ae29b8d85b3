/*
 * Close-button handler that finishes the activity, returning the result values the page last
 * stored.
 */
package com.nordaro.gpclientsdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SdkActivity activity;

    CloseClickListener(SdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithStoredResult();
    }
}
