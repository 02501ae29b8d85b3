/*
 * Chain step that asks for every permission left in neverAskPermissions with request code 1001. It
 * goes through the app's requestListener when one is set, or RequestActivityLauncher otherwise,
 * and hands over itself. A null request or activity ends the chain via release.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.app.Activity;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.activity.RequestActivityLauncher;
import com.welvaren.util.common.permission.core.task.PermissionTask;

/**
 * 常规申请流程，调用系统权限申请框
 */
public class NormalRequestTask extends PermissionTask {

    public NormalRequestTask(RequestConfig request) {
        super(request);
    }

    @Override
    public void execute(RequestConfig request) {
        super.execute(request);
        if (null != request) {
            Activity activity = request.activity;
            if (null != activity) {
                if (request.requestListener != null) {
                    // On this path execute never calls proceed or release itself, so continuing
                    // the chain is left to whoever receives this task.
                    request.requestListener.onRequest(activity, 1001, this, request.neverAskPermissions, request);
                } else {
                    RequestActivityLauncher.launch(activity, null, 1001, this, request.neverAskPermissions, request);
                }
            } else {
                Ut.common_e("请求权限参数非参,activity为空，任务名：" + getName());
                release();
            }
        } else {
            Ut.common_e("传入参数错误");
            release();
        }
    }

    @Override
    public String getName() {
        return "NormalRequestTask";
    }
}
