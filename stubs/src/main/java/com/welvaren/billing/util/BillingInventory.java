package com.welvaren.billing.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): the items that the
 * player owns and that are not consumed yet.
 */
public class BillingInventory {
    private final List<BillingPurchase> purchases;

    BillingInventory(List<BillingPurchase> purchases) {
        this.purchases = new ArrayList<>(purchases);
    }

    public List<BillingPurchase> getAllPurchases() {
        return new ArrayList<>(purchases);
    }
}
