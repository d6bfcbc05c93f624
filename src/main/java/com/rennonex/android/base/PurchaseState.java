package com.rennonex.android.base;

/**
 * Whether a store purchase is running, for code outside the billing provider.
 */
public class PurchaseState {
    private static volatile boolean purchaseInProgress;

    public static void setPurchaseInProgress(boolean inProgress) {
        purchaseInProgress = inProgress;
    }

    public static boolean isPurchaseInProgress() {
        return purchaseInProgress;
    }
}
