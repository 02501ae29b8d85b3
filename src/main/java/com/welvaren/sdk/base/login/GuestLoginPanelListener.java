package com.welvaren.sdk.base.login;

/**
 * The buttons of the simplified-mode login panel: Facebook, guest, and the terms link.
 */
interface GuestLoginPanelListener {
    void onClickFBSubmit(GuestLoginPanel page);

    void onClickGuestSubmit(GuestLoginPanel page);

    void onClickSubmit(GuestLoginPanel page);
}
