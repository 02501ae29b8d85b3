/*
 * The same path store as the default one, but under the separate "dn_os" prefix.
 */
package com.welvaren.sdk.base.db;

/**
 * PathStore of the account history kept by OverSeasAccountDataHelper.
 */
class OverSeasPathStore extends PrefsStorage {
	OverSeasPathStore() {
		super("dn_os");
	}
}
