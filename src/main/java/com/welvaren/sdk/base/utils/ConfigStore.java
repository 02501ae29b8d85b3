package com.welvaren.sdk.base.utils;

import android.content.Context;

/**
 * base.util.ConfigStore under a second package name.
 */
public class ConfigStore extends com.welvaren.sdk.base.util.ConfigStore {

	public ConfigStore(Context context) {
		super(context);
	}

	public String getConfig(Context context, String key) {
		return get(context, key);
	}
}
