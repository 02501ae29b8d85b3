/*
 * Connects a permission task chain to FNGrantActivity. launch parks the task and config in static
 * fields and starts the Activity. onResult, called by that Activity, takes them back, records the
 * grants and resumes the task. Because there is one pair of fields, launch must not be called
 * again until onResult has run.
 */
package com.welvaren.util.common.permission.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welvaren.util.Ut;
import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.task.PermissionTask;

import java.util.Set;

/**
 * Starts FNGrantActivity, which asks the system for the permissions. The task and config are not
 * Parcelable, so they wait here until the answer comes back; one request is pending at a time.
 */
public class RequestActivityLauncher {

    /**
     * Set by launch and cleared by onResult; null means no request is waiting.
     */
    static PermissionTask pendingTask;

    static RequestConfig pendingConfig;

    /**
     * An empty permission set resumes the chain at once.
     *
     * @param options     passed to startActivity, may be null
     * @param requestCode 1001 for the normal request, 1002 for background location
     */
    public static void launch(Activity activity, Bundle options, int requestCode, PermissionTask task,
                              Set<String> permissions, RequestConfig config) {
        if (permissions == null || permissions.isEmpty()) {
            // No Activity is started, and any pending fields are left as they are.
            task.proceed();
            return;
        }
        pendingTask = task;
        pendingConfig = config;
        Intent intent = new Intent(activity, FNGrantActivity.class);
        // The set is turned into an array because intent extras carry String[], not Set.
        intent.putExtra(FNGrantActivity.EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
        intent.putExtra(FNGrantActivity.EXTRA_REQUEST_CODE, requestCode);
        Ut.common_i("申请权限：" + permissions, "RequestActivityLauncher");
        activity.startActivity(intent, options);
    }

    /**
     * Records the system's answer in the config, then lets the waiting task go on.
     */
    static void onResult(String[] permissions, int[] grantResults) {
        // Both fields are cleared before proceed, so a task that calls launch again from proceed
        // sets fresh fields that are not wiped here.
        PermissionTask task = pendingTask;
        RequestConfig config = pendingConfig;
        pendingTask = null;
        pendingConfig = null;
        // A call with nothing pending does nothing and resumes no task.
        if (task == null) {
            return;
        }
        // Both lengths bound the loop, so an empty answer, as when the request is interrupted,
        // changes nothing but still resumes the task.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // Only grants change the config: a granted permission moves into grantedPermissions
            // and out of the denied and never-ask sets, while a refusal leaves it as it was. For
            // {CAMERA, LOCATION} answered {GRANTED, DENIED}, only CAMERA moves.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                config.grantedPermissions.add(permissions[i]);
                config.deniedPermissions.remove(permissions[i]);
                config.neverAskPermissions.remove(permissions[i]);
            }
        }
        task.proceed();
    }
}
