package com.welvaren.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.welvaren.sdk.ApiUrls;
import com.welvaren.xutils.b_2;
import com.welvaren.xutils.c.b;
import com.welvaren.xutils.d.a.d;
import com.welvaren.xutils.d.b.e;
import com.welvaren.xutils.d.g;
import com.welvaren.xutils.d.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the in-app billing helper (com.welvaren.billing.util), which talks to the Play
 * store: billing can't be had here. Setup succeeds; the store holds no purchase and a purchase
 * flow ends unpaid ("User canceled") unless a test's own call has approved it
 * ({@link #approveNextPurchase()}) or held an older unconsumed purchase ({@link #holdPurchase}).
 * A bought item stays owned until it is consumed. The two calls to the game's server are real
 * requests to the server setting (ApiUrls.baseUrl): the product's price and currency
 * (pay/google/original_data) and the order report (pay/google/report_order). Callbacks come on the
 * main thread.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    /** Owned and not consumed, as the store keeps them for the player. */
    private static final List<BillingPurchase> owned = new ArrayList<>();
    private static boolean approved;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean debug;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /**
     * Lets the next purchase flow end paid. Only a test calls this.
     */
    public static synchronized void approveNextPurchase() {
        approved = true;
    }

    /**
     * Puts a paid, not yet consumed purchase in the store, as one left from an earlier run. Only a
     * test calls this.
     */
    public static synchronized BillingPurchase holdPurchase(String sku, String developerPayload) {
        BillingPurchase purchase = newPurchase(sku, developerPayload);
        owned.add(purchase);
        return purchase;
    }

    /**
     * @return the purchases that the store holds and that are not consumed
     */
    public static synchronized List<BillingPurchase> getOwnedPurchases() {
        return new ArrayList<>(owned);
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(final SetupFinishedListener listener) {
        log("startSetup");
        main.post(() -> listener.onSetupFinished(new BillingResult(0, "Setup successful.")));
    }

    /**
     * Answers with the owned items as they are when it is called.
     */
    public void queryInventoryAsync(final InventoryQueryListener listener) {
        final BillingInventory inventory;
        synchronized (BillingHelper.class) {
            inventory = new BillingInventory(owned);
        }
        main.post(() -> listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
                                   final PurchaseFinishedListener listener, final String developerPayload) {
        log("launchPurchaseFlow " + sku + ", request " + requestCode);
        main.post(() -> {
            BillingPurchase purchase = null;
            synchronized (BillingHelper.class) {
                if (approved) {
                    approved = false;
                    purchase = holdPurchase(sku, developerPayload);
                }
            }
            listener.onPurchaseFinished(purchase != null ? new BillingResult(0, "Success")
                    : new BillingResult(1, "User canceled."), purchase);
        });
    }

    /**
     * The stand-in opens no purchase screen, so no activity result is its own.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Asks the game's server for the product's price and currency; null when it has none.
     */
    public void queryOriginalData(String sku, final OriginalDataListener listener) {
        g params = new g();
        params.c("productId", sku);
        new b_2().b(e.GET, ApiUrls.baseUrl + "pay/google/original_data", params, new d() {
            @Override
            public void onSuccess(i info) {
                JSONObject data = null;
                try {
                    JSONObject json = new JSONObject((String) info.a);
                    if (json.optInt("code", -1) == 0) {
                        data = json.getJSONObject("content");
                    }
                } catch (JSONException ex) {
                    log("original data: " + ex);
                }
                listener.onOriginalData(data);
            }

            @Override
            public void onFailure(b error, String msg) {
                listener.onOriginalData(null);
            }
        });
    }

    /**
     * Reports a purchase to the game's server with the parameters given.
     */
    public void sendPurchaseOrder(Context context, Object unused, g params, final BillingPurchase purchase,
                                  final OrderReportListener listener) {
        new b_2().b(e.POST, ApiUrls.baseUrl + "pay/google/report_order", params, new d() {
            @Override
            public void onSuccess(i info) {
                String message = (String) info.a;
                try {
                    JSONObject json = new JSONObject(message);
                    if (json.optInt("code", -1) == 0) {
                        listener.onSuccess(purchase);
                        return;
                    }
                    message = json.optString("content");
                } catch (JSONException ex) {
                    log("order report: " + ex);
                }
                listener.onFailure(message);
            }

            @Override
            public void onFailure(b error, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    public void consumeAsync(final BillingPurchase purchase, final ConsumeFinishedListener listener) {
        final boolean removed;
        synchronized (BillingHelper.class) {
            removed = owned.remove(purchase);
        }
        main.post(() -> listener.onConsumeFinished(purchase, removed ? new BillingResult(0, "Successful consume of sku " + purchase.getSku())
                : new BillingResult(8, "Item not owned.")));
    }

    public void dispose() {
        log("dispose");
    }

    private void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    /**
     * A purchase as the store reports it: its data as JSON, signed here with a digest (the store's
     * own key can't be had).
     */
    private static BillingPurchase newPurchase(String sku, String developerPayload) {
        String orderId = "GPA." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String json;
        try {
            json = new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString()).toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return new BillingPurchase(orderId, sku, developerPayload, json, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
