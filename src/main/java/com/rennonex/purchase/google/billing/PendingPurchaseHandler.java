package com.rennonex.purchase.google.billing;

import com.rennonex.k.facebook.callbacks.PairCallback;

/**
 * Takes a purchase the store has completed; the result goes to the callback once it is confirmed.
 */
public interface PendingPurchaseHandler {
    void purchaseItem(String purchaseData, String dataSignature, PairCallback callback);
}
