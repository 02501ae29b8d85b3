/*
 * Positive-button handler for the background-location prompt. It starts the request for
 * rationalePermissions with request code 1002, through the app's requestListener or through
 * RequestActivityLauncher, and passes the task along with it.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.activity.RequestActivityLauncher;
import com.welvaren.util.common.permission.core.task.PermissionTask;

class BackgroundPermissionClickListener implements DialogInterface.OnClickListener {
    private RequestConfig request;
    private Activity activity;
    private PermissionTask task;

    /**
     * Only task is stored; owner is not kept.
     */
    BackgroundPermissionClickListener(RequestBackgroundPermissionTask owner, RequestConfig request,
                                      Activity activity, PermissionTask task) {
        this.request = request;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A custom requestListener takes over entirely; the launcher is used only when none is
        // set.
        if (request.requestListener != null) {
            //用户設置了申请回调，用他们的
            request.requestListener.onRequest(activity, 1002, task, request.rationalePermissions, request);
        } else {
            RequestActivityLauncher.launch(activity, null, 1002,
                    task, request.rationalePermissions, request);
        }
    }
}
