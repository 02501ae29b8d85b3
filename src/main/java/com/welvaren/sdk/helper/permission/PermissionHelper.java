/*
 * Starts runtime permission requests through the PermissionRequest builder, with rationale and
 * settings dialogs. Their titles and button texts come from StringRes, and their message is the
 * caller's text. Results reach the caller's listener through StoragePermissionCallback or
 * PermissionRequestCallback, which report 0 on success and 1 otherwise.
 */
package com.welvaren.sdk.helper.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.sdk.StringRes;
import com.welvaren.util.common.permission.core.PermissionRequest;

public class PermissionHelper {

	/**
     * 请求存储权限
     */
    public static void requestStoragePermission(Context context, String desc, final SsjjHaiWaiListener listener) {
        // Only an Activity can host the request, so for any other context nothing is asked and the
        // listener is never called.
        if (context instanceof Activity) {
            // Write and read external storage are requested together, and desc serves as both the
            // rationale and the settings message.
            new PermissionRequest()
                    .configure((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setShowRationaleDialog(true)
                    .setShowSettingsDialog(true)
                    .setRationaleTitle(StringRes.getString("權限申請"))
                    .setRationaleMessage(desc)
                    .setRationaleConfirm(StringRes.getString("確定"))
                    .setRationaleCancel(StringRes.getString("取消"))
                    .setSettingsTitle(StringRes.getString("幫助"))
                    .setSettingsMessage(desc)
                    .setSettingsCancel(StringRes.getString("取消"))
                    .setSettingsConfirm(StringRes.getString("設置"))
                    .setCallback(new StoragePermissionCallback(listener))
                    .getRequest()
                    .execute();
        }
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Context context, String[] permissions,String info, final SsjjHaiWaiListener listener) {
        // The context is cast without a check, so a non-Activity context throws ClassCastException
        // before any request is built.
        new PermissionRequest()
                .configure((Activity) context, permissions)
                .setShowRationaleDialog(true)
                .setShowSettingsDialog(true)
                .setRationaleTitle(StringRes.getString("權限申請"))
                .setRationaleMessage(info)
                .setRationaleConfirm(StringRes.getString("確定"))
                .setRationaleCancel(StringRes.getString("取消"))
                .setSettingsTitle(StringRes.getString("幫助"))
                .setSettingsMessage(info)
                .setSettingsCancel(StringRes.getString("取消"))
                .setSettingsConfirm(StringRes.getString("設置"))
                .setCallback(new PermissionRequestCallback(listener))
                .getRequest()
                .execute();
    }
}
