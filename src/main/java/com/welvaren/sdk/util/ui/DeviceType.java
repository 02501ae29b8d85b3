/*
 * Classifies the device by its screen size class.
 */
package com.welvaren.sdk.util.ui;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The kind of device.
 */
public class DeviceType {

	/**
	 * True for a large or extra-large screen.
	 */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// The size constants rise from small to xlarge, so >= LARGE covers both tablet sizes; an
		// undefined size (0) gives false.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
