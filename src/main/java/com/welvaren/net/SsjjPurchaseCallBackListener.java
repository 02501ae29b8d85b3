package com.welvaren.net;

/**
 * The game's purchase listener, handed to the pay dialog.
 */
public interface SsjjPurchaseCallBackListener {
}
