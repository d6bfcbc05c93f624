package com.rennonex.purchase;

/**
 * Outcome of a store purchase, reported by a BillingProvider.
 */
public interface PurchaseCompleteCallback {
    void onPurchaseSucceeded(String sku, Object data, int code, int status);

    void onPurchaseFailed(String sku, int code, String status);

    void onPurchaseCancelled(String sku);
}
