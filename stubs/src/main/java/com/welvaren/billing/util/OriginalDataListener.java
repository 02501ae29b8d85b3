package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): told when the product's price (original_get_money) and currency (original_currency_code) are known; null when they are not.
 */
public interface OriginalDataListener {
    void onOriginalData(org.json.JSONObject originalData);
}
