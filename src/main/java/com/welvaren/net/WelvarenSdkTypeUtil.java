/*
 * Derives the server kind from the cached location; the comparison ignores case, so "Europe"
 * counts too, while the "asia" default gives false.
 */
package com.welvaren.net;

/**
 * The kind of server the SDK runs on.
 */
public class WelvarenSdkTypeUtil {

    /**
     * @return true on the Europe-America-Africa server ("europe"), where accounts of the Asia
     *         server are not found
     */
    public static boolean getIsAOFSdk() {
        return "europe".equalsIgnoreCase(WelvarenLanguage.getLocation());
    }
}
