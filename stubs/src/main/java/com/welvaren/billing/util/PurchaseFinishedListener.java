package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told when a purchase has ended (purchase is null when it failed).
 */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
