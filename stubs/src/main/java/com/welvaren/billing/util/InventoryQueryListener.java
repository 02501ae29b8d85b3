package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told when the owned items are known.
 */
public interface InventoryQueryListener {
    void onQueryInventoryFinished(BillingResult result, BillingInventory inventory);
}
