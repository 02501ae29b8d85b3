/*
 * Callback contract that receives a permission task together with the activity, a task count, the
 * permission set and the shared RequestConfig it works from.
 */
package com.welvaren.util.common.permission.callback;

import android.app.Activity;

import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.task.PermissionTask;

import java.util.Set;

/**
 * 用来向外部传递Task
 */
public interface RequestCallback{
    void onRequest(Activity activity,
                   int taskCount,
                   PermissionTask task,
                   Set<String> permissions,
                   RequestConfig config);
}
