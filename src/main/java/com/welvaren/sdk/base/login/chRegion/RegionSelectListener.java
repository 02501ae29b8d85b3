/*
 * A callback with one method per button of the region dialog, so the caller can react after each
 * choice.
 */
package com.welvaren.sdk.base.login.chRegion;

/**
 * Told of the buttons of RegionSelectDialog. Confirm has already stored a changed region and
 * restarted the game when onConfirmClick runs.
 */
public interface RegionSelectListener {

    void onBackClick();

    void onCancelClick();

    void onConfirmClick();
}
