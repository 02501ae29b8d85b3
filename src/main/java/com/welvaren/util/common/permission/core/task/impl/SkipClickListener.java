/*
 * Negative-button handler for the background-location prompt. It continues the chain via proceed,
 * so declining only skips this step rather than ending the request.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.content.DialogInterface;

class SkipClickListener implements DialogInterface.OnClickListener {
    final RequestBackgroundPermissionTask task;

    SkipClickListener(RequestBackgroundPermissionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.proceed();
    }
}
