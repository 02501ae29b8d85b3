package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told whether the game's
 * server took an order report.
 */
public interface OrderReportListener {
    void onSuccess(BillingPurchase purchase);

    void onFailure(String message);
}
