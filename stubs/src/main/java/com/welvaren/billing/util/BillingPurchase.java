package com.welvaren.billing.util;

/**
 * Part of the stand-in for the in-app billing helper (see BillingHelper): a bought item as the
 * store reports it, its order, product, developer payload, purchase data (JSON) and signature.
 */
public class BillingPurchase {
    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String originalJson;
    private final String signature;

    BillingPurchase(String orderId, String sku, String developerPayload, String originalJson, String signature) {
        this.orderId = orderId;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "BillingPurchase:" + originalJson;
    }
}
