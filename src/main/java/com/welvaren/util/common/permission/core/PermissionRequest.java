/*
 * Entry point for a permission request. configure creates the RequestConfig that every task
 * shares; the caller tunes it and comes back here through getRequest. execute links the tasks into
 * a TaskChain and starts its head, and notifyResult turns the config's granted and denied sets
 * into lists for the PermissionCallback.
 */
package com.welvaren.util.common.permission.core;

import android.app.Activity;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.task.PermissionTask;
import com.welvaren.util.common.permission.core.task.impl.CheckPermissionTask;
import com.welvaren.util.common.permission.core.task.impl.NormalRequestTask;
import com.welvaren.util.common.permission.core.task.impl.RequestBackgroundPermissionTask;
import com.welvaren.util.common.permission.core.task.impl.RequestReasonTask;

import java.util.ArrayList;

/**
 * 链接职责链，执行任务
 */
public class PermissionRequest {

    /**
     * 返回权限回调结果，以config作为参数结构返回
     * @param allGranted
     * @param config
     */
    public static void notifyResult(boolean allGranted, RequestConfig config) {
        if (config != null && config.callback != null) {
            // Each set is copied into a new list, in the set's iteration order, so the callback
            // gets its own lists; with no config or no callback nothing is reported.
            ArrayList<Object> grantedList = new ArrayList<Object>(config.grantedPermissions);
            ArrayList<Object> deniedList = new ArrayList<Object>(config.deniedPermissions);
            config.callback.onResult(allGranted,
                    grantedList,
                    deniedList);
        }
    }

    /**
     * 保存config类，其成员变量包含权限回调信息
     */
    private RequestConfig config;

    /**
     * 初始化config，绑定activity，修改permissions
     * @param activity
     * @param permissions
     * @return 返回本config
     */
    public RequestConfig configure(Activity activity, String ...permissions) {
        // Each call replaces the stored config, so only the most recent configuration is executed.
        config = new RequestConfig(this)
                .setPermissions(permissions)
                .setActivity(activity);

        return config;
    }

    /**
     * 构建任务链：CheckPermissionTask、RequestReasonTask、额外任务、NormalRequestTask、
     * RequestBackgroundPermissionTask，然后从头部任务开始执行
     */
    public void execute() {

        if (config != null) {

            // 检测权限是否已经存在
            CheckPermissionTask checkPermissionTask = new CheckPermissionTask(config);

            // 检测需要展示rationale的权限
            RequestReasonTask requestReasonTask = new RequestReasonTask(config);

            // 正常请求权限
            NormalRequestTask normalRequestTask = new NormalRequestTask(config);

            // 请求后台权限
            RequestBackgroundPermissionTask requestBackgroundPermissionTask = new RequestBackgroundPermissionTask(config);

            TaskChain chain = new TaskChain();
            chain.append(checkPermissionTask);
            chain.append(requestReasonTask);
            // Extra tasks run after the rationale step and before the normal request, in list
            // order.
            if (config.extraTasks != null && config.extraTasks.isEmpty() == false) {
                for (PermissionTask task:config.extraTasks) {
                    chain.append(task);
                }
            }
            chain.append(normalRequestTask);
            chain.append(requestBackgroundPermissionTask);

            // Only the head task is started here; the tasks are linked through nextTask in the
            // order they were appended. Without a prior configure call, config is null and no task
            // runs.
            chain.run(config);
        } else {
            Ut.common_i("权限申请参数非法...");
        }
    }
}
