package com.welvaren.util.common.permission.core.task.impl;

import android.content.DialogInterface;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.RequestConfig;

/**
 * Refuse ends the chain through release(), which reports the failure once and drops the task's
 * request and next task.
 */
class RefuseClickListener implements DialogInterface.OnClickListener {
    RequestReasonTask task;
    RequestConfig request;

    RefuseClickListener(RequestReasonTask task, RequestConfig request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ut.common_i("点击了拒绝");
        task.release();
    }
}
