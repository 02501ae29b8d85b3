package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told when setup has finished.
 */
public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
