/*
 * Keeps product details and owned purchases in two maps keyed by product id; package-private add
 * methods fill them, and public methods read them.
 */
package com.rennonex.purchase.google.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owned purchases and the queried product details.
 */
public class Inventory {
    private final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();
    /**
     * One purchase per product id: adding a second purchase with the same id replaces the first.
     */
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public boolean hasDetails(String sku) {
        return details.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public List<Purchase> getAllPurchases() {
        // A new list each call, so changing it leaves the map alone; its order follows HashMap
        // iteration and is not fixed.
        return new ArrayList<Purchase>(purchases.values());
    }

    void addSkuDetails(SkuDetails d) {
        details.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }
}
