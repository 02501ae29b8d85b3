/*
 * Holds a context and message so that a short toast can be shown later; ToastUtil queues it
 * through ThreadUtils.runOnUiThread.
 */
package com.welvaren.util.common.toast;

import android.content.Context;
import android.widget.Toast;

final class ToastTask implements Runnable {
    final Context context;
    final String message;


    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // Appending "" turns a null message into the text "null" instead of passing null to Toast.
        Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
    }
}
