/*
 * Turns a permission result into a listener callback that carries a result code and the permission
 * lists.
 */
package com.welvaren.sdk.helper.permission;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.util.common.permission.callback.PermissionCallback;

import java.util.List;

final class PermissionRequestCallback implements PermissionCallback {
    final SsjjHaiWaiListener listener;

    PermissionRequestCallback(SsjjHaiWaiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean isSuccessful, List successList, List deniedList) {
        // Success sends code 0 with only the granted list under key_grant_permission. Otherwise
        // code 1 carries the granted list plus the denied list under key_deny_permission, so the
        // listener still gets the granted list on failure. Both branches send an empty message and
        // skip the call when no listener was given.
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
