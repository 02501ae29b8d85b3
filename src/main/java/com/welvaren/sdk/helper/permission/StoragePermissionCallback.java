/*
 * Reports the storage request's outcome to the listener given to
 * PermissionHelper.requestStoragePermission, packing the permission lists into an SsjjHaiWaiParams
 * bag.
 */
package com.welvaren.sdk.helper.permission;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.util.common.permission.callback.PermissionCallback;

import java.util.List;

/**
 * 存储权限回调
 */
final class StoragePermissionCallback implements PermissionCallback {
    final SsjjHaiWaiListener listener;

    StoragePermissionCallback(SsjjHaiWaiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean isSuccessful, List successList, List deniedList) {
        // Code 0 carries the granted list alone; code 1 adds the denied list beside the granted
        // one, so a failure shows both. With a null listener the result is dropped in either
        // branch.
        if (isSuccessful) {
            if (listener != null) {
                SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                params.addObj("key_grant_permission", successList);
                listener.onCallback(0, "", params);
            }
        } else {
            if (listener != null) {
                SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                params.addObj("key_grant_permission", successList);
                params.addObj("key_deny_permission", deniedList);
                listener.onCallback(1, "", params);
            }
        }
    }
}
