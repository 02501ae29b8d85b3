package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told when a purchase has been consumed, or not.
 */
public interface ConsumeFinishedListener {
    void onConsumeFinished(BillingPurchase purchase, BillingResult result);
}
