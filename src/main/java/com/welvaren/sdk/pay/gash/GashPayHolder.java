/*
 * Enum singleton creating the single GashPay returned by GashPay.getInstance.
 */
package com.welvaren.sdk.pay.gash;

enum GashPayHolder {
    INSTANCE;

    private GashPay gashPay;

    private GashPayHolder() {
        this.gashPay = new GashPay();
    }

    public GashPay getGashPay() {
        return this.gashPay;
    }
}
