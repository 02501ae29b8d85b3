/*
 * Creates a directory through FileUtils, passing its path with a separator appended, so "/data/x"
 * is passed as "/data/x/".
 */
package com.welvaren.sdk.base.util;

import com.welvaren.util.common.file.FileUtils;

import java.io.File;

/**
 * Directories, through FileUtils.
 */
public class FileUtil {

	/**
	 * Makes the directory and its parents when they are missing.
	 */
	public static boolean ensureDir(File dir) {
		return FileUtils.createDirectory(dir.getPath() + File.separator);
	}
}
