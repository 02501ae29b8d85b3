/*
 * Dialog button handler that continues a RequestReasonTask's chain when the user agrees, by
 * logging the click and calling proceed.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.content.DialogInterface;

import com.welvaren.util.Ut;

class AgreeClickListener implements DialogInterface.OnClickListener {
    final RequestReasonTask task;

    AgreeClickListener(RequestReasonTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ut.common_i("点击了同意");
        task.proceed();
    }
}
