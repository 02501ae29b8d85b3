/*
 * Static helpers that read facts about the running app and the device from Build, PackageManager,
 * Resources and the default locale. Most take a Context and query the app's own package, while
 * isPackageInstalled accepts any package name. Lookup failures are caught and mapped to a fallback
 * such as -1, 0, false, null or an empty string. getSdkVersion and getSdkInt return the same
 * value.
 */
package com.welvaren.util.common.packageinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.LocaleList;

import com.welvaren.util.common.StringUtils;

import java.util.List;
import java.util.Locale;

public class AppPackageUtil {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the targetSdkVersion this app declares, or -1 if the package lookup fails.
     */
    public static int getTargetSdkVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                return info.applicationInfo.targetSdkVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Resolves a resource id from its type and name; for example ("drawable", "icon", null) looks
     * up drawable/icon in the context's own package. It returns 0 when context, type or name is
     * missing, or when no such resource exists.
     */
    public static int getResourceId(Context context, String type, String name, String packageName) {
        int id = 0;

        if (null == context || StringUtils.isEmpty(type) || StringUtils.isEmpty(name)) {
            return id;
        }

        // An empty packageName means the calling app's own package.
        if (StringUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        id = context.getResources().getIdentifier(name, type, packageName);

        return id;
    }

    /**
     * 判断目标应用是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        // Any exception from the lookup, not only NameNotFoundException, counts as not installed.
        try {
            PackageManager appMgr = context.getPackageManager();
            appMgr.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the permissions requested in this app's manifest, or null if the lookup fails; the
     * array itself is also null when none are requested.
     */
    public static String[] getRequestedPermissions(Context context) {
        String[] requestedPermissions = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            requestedPermissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return requestedPermissions;
    }

    /**
     * Returns the activities this app declares, or null for a null context or a failed lookup.
     */
    public static ActivityInfo[] getActivities(Context context) {
        if (context != null) {
            try {
                // GET_ACTIVITIES is what fills the activities array.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取用户选择的语言
     *
     * @return en、zh、ru
     */
    public static String getLanguage(Context context) {
        // The locale comes from getLocale, which never reads the context passed here.
        final Locale locale = getLocale(context);
        if (locale != null) {
            return locale.getLanguage();
        } else {
            return null;
        }
    }

    /**
     * 获取用户选择的国家
     *
     * @return US、CN
     */
    public static String getCountry(Context context) {
        final Locale locale = getLocale(context);
        if (locale != null) {
            return locale.getCountry();
        } else {
            return null;
        }
    }

    /**
     * Below Android N this uses the JVM default locale; from N on it takes the first entry of the
     * system's default LocaleList.
     */
    private static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault();
        } else {
            return LocaleList.getDefault().get(0);
        }
    }

    /**
     * Prefers the label of the app's launcher activity (MAIN action, LAUNCHER category). If none
     * resolves or the query throws, it falls back to the application label, and to an empty string
     * if that fails too.
     */
    public static String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setPackage(context.getPackageName());
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> packageInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            // When several launcher activities match, the first one the query returns wins.
            if (0 < packageInfoList.size()) {
                return packageInfoList.get(0).activityInfo.loadLabel(pm).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appName = "";
        try {
            appName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return appName;
    }

}
