package com.welvaren.sdk.helper;

import android.Manifest;
import android.content.Context;

import androidx.annotation.Nullable;

import com.welvaren.util.Ut;

import java.io.File;

/**
 * 获取存储路径的帮助类
 *
 */
public class StoragePaths {
    /**
     * Not read by the methods shown here.
     */
    private static String rootPath = "";

    /**
     * 获取可用存储路径（无权限时自动降级到 Android/data 目录）
     */
    public static String getStoragePath(@Nullable Context context) {
        return getStoragePathForSubdir(context, "");
    }

    /**
     * 获取可用存储路径（无权限时自动降级到 Android/data 目录）
     */
    public static String getStoragePathForSubdir(@Nullable Context context, String subdir) {
        if (context != null) {
            if (Ut.isOpenScopeStorage(context)) {
                return Ut.getAndroidDataPath(context, subdir);
            }

            boolean hasExternalStoragePermission = Ut.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When the write permission is held, subdir under the external storage root from Ut is
            // returned (the root itself for an empty subdir).
            return hasExternalStoragePermission ? new File(Ut.getExStorageRootPath(context), subdir).getPath() : Ut.getAndroidDataPath(context, subdir);
        }
        return "";
    }

}
