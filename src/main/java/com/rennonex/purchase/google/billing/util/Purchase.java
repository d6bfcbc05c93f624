/*
 * Keeps the raw purchase JSON and signature as given and parses the JSON once, in the constructor,
 * to pull out the product id and purchase token.
 */
package com.rennonex.purchase.google.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store purchase as the store's purchase data JSON describes it.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String token;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Throws JSONException when the text is not a JSON object, so no Purchase is built from
        // malformed data.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // With a null fallback, a missing key leaves the field null rather than empty; an
        // Inventory keyed by these ids would then store it under a null key.
        sku = o.optString("productId", null);
        token = o.optString("purchaseToken", null);
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The purchase token.
     */
    public String getReceipt() {
        return token;
    }

    public String getSignature() {
        return signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
