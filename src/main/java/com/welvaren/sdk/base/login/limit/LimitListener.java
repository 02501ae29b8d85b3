/*
 * A callback with one method per check result, where only the frozen case carries the server's
 * details and message.
 */
package com.welvaren.sdk.base.login.limit;

/**
 * The outcome of a freeze check: not punished, warned, or frozen.
 */
public interface LimitListener {

    void onNormal();

    void onWarm();

    /**
     * @param info    the punishment the server reported
     * @param message the reason shown to the player
     */
    void onLimit(LimitInfo info, String message);
}
