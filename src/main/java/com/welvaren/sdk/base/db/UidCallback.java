/*
 * Receives the device id that the background lookup produces.
 */
package com.welvaren.sdk.base.db;

/**
 * Told the device id once the background lookup ends (DeviceInfo.EMPTY_UID when none was found).
 */
public interface UidCallback {
	void onFinish(String uuid);
}
