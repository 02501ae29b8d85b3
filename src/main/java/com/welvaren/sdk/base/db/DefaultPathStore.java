/*
 * Stores the account history database's folder and file name under the "dn" prefix.
 */
package com.welvaren.sdk.base.db;

/**
 * PathStore of the account history kept by AccountDataHelper.
 */
class DefaultPathStore extends PrefsStorage {
	DefaultPathStore() {
		super("dn");
	}
}
