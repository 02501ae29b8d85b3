/*
 * Base for each step of a permission request chain. Each task holds the shared RequestConfig and
 * an optional nextTask. proceed hands the stored request to the next task, and the last step or
 * any early exit reports the outcome through dispatchResult.
 */
package com.welvaren.util.common.permission.core.task;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.PermissionRequest;
import com.welvaren.util.common.permission.core.RequestConfig;

/**
 * 权限申请流程中某一个环节的父类
 */
public abstract class PermissionTask implements Task {
    private RequestConfig request;
    public Task nextTask;

    public PermissionTask(RequestConfig request) {
        this.request = request;
    }

    /**
     * 通知应用层最终结果
     */
    private void dispatchResult() {
        if (null != request && null != request.callback) {
            // Success depends only on deniedPermissions being empty; the granted and rationale
            // lists are not consulted.
            if (request.deniedPermissions.size() == 0) {
                //全部授权成功
                PermissionRequest.notifyResult(true, request);
            } else {
                PermissionRequest.notifyResult(false, request);
            }
        }
    }

    /**
     * 流程继续向后执行，如果nextTask不为空，执行下一个任务，否则返回结果
     */
    public void proceed() {
        if (null != nextTask) {
            Ut.common_i("执行" + nextTask.getName() + "任务");
            nextTask.execute(request);
        } else {
            dispatchResult();
        }
    }

    @Override
    public void execute(RequestConfig request) {
        Ut.common_i("执行" + getName() + "任务");
    }

    /**
     * Reports first, then clears both references, so a later proceed on this task finds no
     * nextTask and a null request and reports nothing.
     */
    public void release() {
        dispatchResult();
        request = null;
        nextTask = null;
    }
}
