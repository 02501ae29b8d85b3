/*
 * File filter that keeps regular files whose names end in ".u", the device id marker files.
 */
package com.welvaren.sdk.base.db;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the device id marker files ("<encrypted id>.u") in the id folder.
 */
class UidFileFilter implements FileFilter {

	final DeviceInfo owner;

	UidFileFilter(DeviceInfo owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(File file) {
		// A directory is rejected even if its name ends in ".u".
		return file.isFile() && file.getName().endsWith(".u");
	}
}
