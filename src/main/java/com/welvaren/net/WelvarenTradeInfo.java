/*
 * Plain public fields that the game fills before opening PayDialog; any field left unset stays
 * null.
 */
package com.welvaren.net;

/**
 * The game's order: the product, the data the game's server gets back, the role level, and the
 * Play licence key.
 */
public class WelvarenTradeInfo {

    public String sku;
    public String callbackInfo;
    public String roleLevel;
    public String GWPublicKey;
}
