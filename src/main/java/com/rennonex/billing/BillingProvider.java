/*
 * Defines what a store integration must implement: launching purchases, querying product details,
 * handling activity results, lifecycle hooks and listing pending purchases. It also keeps an
 * in-progress flag that is mirrored into PurchaseState. The PurchaseCompleteCallback given at
 * construction receives purchase outcomes, and the listener set later receives purchase data.
 */
package com.rennonex.billing;

import android.app.Activity;
import android.content.Intent;

import com.rennonex.android.base.PurchaseState;
import com.rennonex.k.facebook.callbacks.Pair2;
import com.rennonex.k.facebook.callbacks.RequestCallback;
import com.rennonex.purchase.PurchaseCompleteCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Base class for billing integrations.
 */
public abstract class BillingProvider {

    /**
     * Set after construction by setListener, so it is null until then.
     */
    protected RequestCallback listener;

    protected PurchaseCompleteCallback callback;
    /**
     * In GoogleBillingProvider, beginPurchase sets this to refuse overlapping purchases and onPair
     * clears it.
     */
    private Boolean inProgress = false;

    public BillingProvider(PurchaseCompleteCallback callback) {
        super();

        this.callback = callback;
    }

    /**
     * Returns false when no purchase flow was started.
     */
    abstract public boolean launchPurchase(Activity activity, String sku, ProductType type);
    abstract public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
    abstract public HashMap<String, Pair2> queryProductDetails(String[] skus);
    abstract public void initialize(Activity activity);

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Writes the flag and the global PurchaseState together so both agree.
     */
    public void setInProgress(boolean progress) {
        synchronized (inProgress) {
            inProgress = progress;
            PurchaseState.setPurchaseInProgress(progress);
        }
    }

    public boolean isInProgress() {
        synchronized (inProgress) {
            return inProgress;
        }
    }

    abstract public void onResume(Activity activity);
    abstract public void onPause(Activity activity);
    abstract public void dispose();

    /**
     * Returns all pending purchases, one map for each with the keys
     * sku, receipt, receipt_verification (signature) and json (purchase data).
     */
    abstract public List<HashMap<String, String>> getPendingPurchases();

    public enum ProductType {
        OneTime,
        Consumable
    };
}
