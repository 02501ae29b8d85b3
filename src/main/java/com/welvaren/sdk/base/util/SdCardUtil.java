/*
 * Reports whether the app holds storage permission by deferring to
 * Permissions.hasStoragePermission; nothing is requested here.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;

import com.welvaren.util.common.permission.Permissions;

/**
 * External storage checks, through Permissions.
 */
public class SdCardUtil {

	public static boolean hasPermission(Context context) {
		return Permissions.hasStoragePermission(context);
	}
}
