/*
 * A Runnable that shows its stored message as a short toast, built for posting to the UI thread.
 */
package com.welvaren.sdk.d.util;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Context context;
    final String message;

    ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to makeText.
        String msg = "" + message;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
