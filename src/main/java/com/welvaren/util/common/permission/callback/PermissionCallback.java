package com.welvaren.util.common.permission.callback;

import java.util.List;

/**
 * 权限回调，返回权限申请结果
 */
public interface PermissionCallback{

    /**
     * 权限回调，返回权限申请结果
     *
     * @param allGranted       是否全部授权
     * @param grantedList      授权通过的权限
     * @param deniedPermission 授权失败的权限
     */
    void onResult(boolean allGranted, List grantedList, List deniedPermission);
}
