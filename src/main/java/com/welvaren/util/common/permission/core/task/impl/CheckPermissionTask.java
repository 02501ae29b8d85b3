/*
 * First step of a permission request. It sorts each requested permission into grantedPermissions
 * or the denied lists by checking its current grant state, then either ends the chain when nothing
 * is left to ask or proceeds. Ending goes through release, so the result is reported at once.
 * Devices without runtime permissions and a missing activity end the same way.
 */
package com.welvaren.util.common.permission.core.task.impl;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.welvaren.util.Ut;
import com.welvaren.util.common.StringUtils;
import com.welvaren.util.common.packageinfo.AppPackageUtil;
import com.welvaren.util.common.permission.Permissions;
import com.welvaren.util.common.permission.core.RequestConfig;
import com.welvaren.util.common.permission.core.task.PermissionTask;

/**
 * 首次申请运行时权限的时候，拆分授权成功和需要申请的权限
 *
 */
public class CheckPermissionTask extends PermissionTask {

    public CheckPermissionTask(RequestConfig request) {
        super(request);
    }

    /**
     * 拆分权限
     * @param activity activity
     * @param request 请求配置
     */
    private void checkPermissions(Activity activity, RequestConfig request) {
        if (request.requestedPermissions.size() > 0) {
            for (String permission : request.requestedPermissions) {
                // Empty entries are skipped and land in no list. A request holding a single empty
                // string has 0 granted against 1 requested, so it still proceeds, with empty
                // denied lists.
                if (!StringUtils.isEmpty(permission)) {
                    if (Permissions.hasPermission(activity, permission)) {
                        //授权成功的权限
                        request.grantedPermissions.add(permission);
                    } else {
                        //需要申请的权限
                        request.deniedPermissions.add(permission);
                        //不授权并勾选不再提醒的权限
                        request.neverAskPermissions.add(permission);
                    }
                }
            }
            // Compares counts, not contents. For example, 3 requested and 3 granted releases with
            // an empty deniedPermissions, so the callback is told success.
            if (request.grantedPermissions.size() == request.requestedPermissions.size()) {
                //申请的权限全部授权成功
                release();
            } else {
                //特殊处理下后台定位权限
                int targetVersion = AppPackageUtil.getTargetSdkVersion(activity);
                int sdkVersion = AppPackageUtil.getSdkInt();
                if (targetVersion >= Build.VERSION_CODES.R && sdkVersion >= Build.VERSION_CODES.R) {
                    // Example: target and device are both 30, CAMERA is granted and background
                    // location is not. deniedPermissions and neverAskPermissions both hold
                    // background location. It then moves from neverAskPermissions into
                    // rationalePermissions, which the separate background step reads, while
                    // deniedPermissions keeps it.
                    if (request.neverAskPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        //如果targetSdk和sdkVersion都大于等于30，且勾选了不再提醒，将不再提醒的后台定位权限放入显示rationale的列表中
                        request.neverAskPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        request.rationalePermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                }
                //继续向后执行任务
                proceed();
            }
        } else {
            // An empty request ends here at once, and the reported result depends on whatever
            // deniedPermissions already holds.
            release();
        }
    }

    @Override
    public void execute(RequestConfig request) {
        super.execute(request);
        if (null != request && null != request.activity) {
            Activity activity = request.activity;
            if (Permissions.isRuntimePermissionRequired(activity)) {
                checkPermissions(activity, request);
            } else {
                //当前手机不需要运行时权限
                release();
            }
        } else {
            Ut.common_e("传入activity为空：" + getName());
            release();
        }
    }

    @Override
    public String getName() {
        return "checkPermissionTask";
    }
}
