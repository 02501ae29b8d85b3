/*
 * Static helpers for checking and requesting Android runtime permissions and install access.
 * requestWithCallback hands the work to the PermissionRequest task chain, while the other methods
 * query the platform directly. hasPermission wraps ContextCompat with a storage exception, and
 * hasPermissions and hasStoragePermission build on it. canInstallPackages chooses between an
 * app-op check done by reflection and PackageManager, depending on the device and target SDK.
 */
package com.welvaren.util.common.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvaren.util.Ut;
import com.welvaren.util.common.file.FileUtils;
import com.welvaren.util.common.packageinfo.AppPackageUtil;
import com.welvaren.util.common.permission.callback.PermissionCallback;
import com.welvaren.util.common.permission.core.PermissionRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 权限检查与申请工具
 */

public class Permissions {

    /**
     * Turns on the rationale dialog and force request flags and stores the callback in the
     * RequestConfig shared by the chain's tasks, then executes the chain.
     */
    public static void requestWithCallback(Activity activity, PermissionCallback callback, String ...permissions){
        new PermissionRequest()
                .configure(activity, permissions)
                .setShowRationaleDialog(true)
                .setForceRequest(true)
                .setCallback(callback)
                .getRequest()
                .execute();
    }

    /**
     * 申请权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // A null activity or a null or empty array is ignored. Any Throwable from the request is
        // caught and printed, so the caller gets no error signal here and hears back only through
        // the activity's permission result callback.
        if (activity == null || (permissions == null || permissions.length == 0)) {
            return;
        }
        try {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @return boolean 是否是6.0或以后的版本
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasFnGrantActivity(Context context){
        if (context == null) {
            return false;
        }

        ActivityInfo[] infos = AppPackageUtil.getActivities(context);
        if (infos == null || infos.length <= 0) {
            return false;
        }

        for (ActivityInfo activity:
             infos) {
            // Compares this fully qualified class name with each activity declared for the app and
            // returns true on the first match; a null context or an empty activity list gives
            // false.
            if ("com.welvaren.util.common.permission.core.activity.FNGrantActivity".equals(activity.name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查是否有权限
     * @param context
     * @param permission
     * <uses-permission android:name="android.permission.xxx"/>
     * @return
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;

        if (context == null || TextUtils.isEmpty(permission)) {
            return result;
        }

        // WRITE_EXTERNAL_STORAGE counts as granted without a platform check when
        // FileUtils.isScopedStorage is true. Every other permission, and this one without scoped
        // storage, goes through checkSelfPermission.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) &&
                FileUtils.isScopedStorage(context)) {
            result = true;
        } else {
            int check = ContextCompat.checkSelfPermission(context, permission);
            return check == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * 检测多个权限是否有某一个没有给
     */
    synchronized public static boolean hasPermissions(Context context, String[] permissions) {
        boolean result = false;
        // Returns false at the first permission not held; a null context or a null or empty array
        // skips the loop and yields true.
        if (context != null && permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (!hasPermission(context, permissions[i])) {
                    return result;
                }
            }
        }
        return true;
    }

    /**
     * 版本判 断有没有存储权限
     * @param context
     * @return
     */
    synchronized public static boolean hasStoragePermission(Context context) {
        String[] strings = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        return hasPermissions(context, strings);
    }

    /**
     * check对象是否已被系统授予使用某项权限
     */
    private static boolean checkAppOp(Context context, String op) {
        boolean result = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return result;
        }
        if (context == null) {
            return result;
        }
        int uid = context.getApplicationInfo().uid;
        try {
            // The op constant is looked up by field name and read as a static field, so the
            // argument passed to get is ignored. checkOpNoThrow is then invoked with that code,
            // the app uid and the package name.
            Method checkOpNoThrowMethod = AppOpsManager.class.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opField = AppOpsManager.class.getDeclaredField(op);
            int value = (Integer) opField.get(Integer.class);
            int mode = (Integer) checkOpNoThrowMethod.invoke(context.getSystemService(Context.APP_OPS_SERVICE), value, uid, context.getPackageName());
            // Allowed, foreground and mode 5 count as granted. Any reflection failure leaves
            // result true, as do API levels below KITKAT and a null context.
            result = (mode == AppOpsManager.MODE_ALLOWED
                    || mode == AppOpsManager.MODE_FOREGROUND
                    || mode == 5);
        } catch (Throwable e) {
        }
        return result;
    }

    public static boolean isRuntimePermissionRequired(Context context) {
        boolean result = false;
        result = isMarshmallowOrLater() && AppPackageUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.M;
        return result;
    }

    public static boolean canInstallPackages(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return result;
        }
        // On API 23 to 25 the method returns true. From O on, apps targeting below O are checked
        // through the app op and others through canRequestPackageInstalls; a null PackageManager
        // gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Ut.getTargetVersion(context) < Build.VERSION_CODES.O) {
                return checkAppOp(context, "OP_REQUEST_INSTALL_PACKAGES");
            } else {
                PackageManager pm = context.getPackageManager();
                if (pm == null) return false;
                return pm.canRequestPackageInstalls();
            }
        }
        return result;
    }


    /**
     * <p>判断当前系统版本是否为6.0及以上，并且 targetSdkVersion 也为6.0或更高</p>
     * <p>因为6.0有了运行时权限机制，所以6.0及以上按不同的方式进行处理</p>
     */
    public static boolean isRuntimePermissionSupported(Context context) {
        // Same condition as isRuntimePermissionRequired, except that the device level comes from
        // AppPackageUtil.getSdkVersion instead of Build.VERSION.SDK_INT.
        return AppPackageUtil.getSdkVersion() >= Build.VERSION_CODES.M && AppPackageUtil.getTargetSdkVersion(context) >= Build.VERSION_CODES.M;
    }
}
