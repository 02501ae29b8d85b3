/*
 * A single method receives every result, so code and msg are what tell success from failure.
 */
package com.welvaren.net;

/**
 * The game's callback for the SDK's public calls: code 0 is success, 1 failure; params may be null.
 */
public interface SsjjHaiWaiListener {

    void onCallback(int code, String msg, SsjjHaiWaiParams params);
}
