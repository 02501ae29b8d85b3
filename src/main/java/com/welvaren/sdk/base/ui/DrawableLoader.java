/*
 * Static image loader that maps a name to a file path or a class-path resource and decodes it,
 * returning null for any name it cannot find.
 */
package com.welvaren.sdk.base.ui;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Loads the SDK's images by file name from the assets folder that ships inside the library
 * (src/main/assets, read from the class path as "assets/<name>"), so no Context is needed. A
 * name that starts with "/" is read as a file instead (a downloaded picture).
 */
public class DrawableLoader {

	/**
	 * @return the image, or null when there is no such file
	 */
	public static Drawable load(String name) {
		// Null or empty names return null before any lookup.
		if (name == null || name.length() == 0) {
			return null;
		}
		if (name.startsWith("/")) {
			return Drawable.createFromPath(name);
		}
		InputStream in = DrawableLoader.class.getClassLoader().getResourceAsStream("assets/" + name);
		if (in == null) {
			return null;
		}
		try {
			return Drawable.createFromStream(in, name);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				// 忽略异常
			}
		}
	}

	/** load under the name that LoadingView, PayPanelView and the protocol2 dialogs use. */
	public static Drawable loadDrawable(String name) {
		return load(name);
	}
}
