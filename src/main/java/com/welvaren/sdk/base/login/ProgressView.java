/*
 * Builds one indeterminate, centred ProgressBar with FrameLayout parameters, which callers add to
 * the overlay through getView.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner of the login dialog's overlay, under the loading message; it shows and hides with
 * the overlay.
 */
class ProgressView {
    private final ProgressBar bar;

    ProgressView(Context context) {
        bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Converts 72 dp to pixels so the spinner sits the same physical distance below centre on
        // any screen; at density 2.0 the margin is 144 px.
        lp.topMargin = (int) (72 * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(lp);
    }

    View getView() {
        return bar;
    }
}
