/*
 * Tags a freeze check with what triggered it: login or payment.
 */
package com.welvaren.sdk.base.login.limit;

/**
 * Where a freeze check runs: at login or before a purchase.
 */
public enum LimitScene {
    LOGIN,
    PAY
}
