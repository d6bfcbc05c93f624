/*
 * Implements the billing provider on top of BillingHelper. initialize or onResume creates the
 * helper and starts its asynchronous setup, and launchPurchase and queryProductDetails do nothing
 * until setup has succeeded. A purchase runs through launchPurchase, then beginPurchase, which
 * guards the in-progress flag, then the helper's purchase flow, whose result reaches onPair and
 * becomes a cancelled, failed or succeeded call on the PurchaseCompleteCallback. purchaseItem
 * consumes a purchase and forwards its data to the listener; it serves purchases returned by
 * getPendingPurchases, and this object is also given to the helper's setup. productId and
 * productType carry the current purchase between these calls.
 */
package com.rennonex.billing.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixledor.slots.R;
import com.rennonex.android.base.view.DialogHelper;
import com.rennonex.billing.BillingProvider;
import com.rennonex.k.facebook.callbacks.Pair2;
import com.rennonex.k.facebook.callbacks.PairCallback;
import com.rennonex.core.log.android.Logger;
import com.rennonex.purchase.PurchaseCompleteCallback;
import com.rennonex.purchase.google.billing.PendingPurchaseHandler;
import com.rennonex.purchase.google.billing.util.BillingException;
import com.rennonex.purchase.google.billing.util.BillingHelper;
import com.rennonex.purchase.google.billing.util.BillingResult;
import com.rennonex.purchase.google.billing.util.Inventory;
import com.rennonex.purchase.google.billing.util.Purchase;
import com.rennonex.purchase.google.billing.util.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GoogleBillingProvider extends BillingProvider implements PairCallback, PendingPurchaseHandler {

    //Google Billing Support
    protected String developerPayload = null;

    /**
     * Null until initialize or onResume runs, and again after dispose; onResume then builds a new
     * one.
     */
    protected BillingHelper helper;

    /**
     * Set by launchPurchase and used when reporting outcomes; stays null for purchases handled
     * before any launch.
     */
    protected String productId;
    protected ProductType productType;
    /**
     * Set only when setup reports success; launchPurchase and queryProductDetails return early
     * until then.
     */
    private boolean setupDone = false;

    public GoogleBillingProvider(PurchaseCompleteCallback callback) {
        super(callback);
    }

    /**
     * Creates the billing helper and starts its setup.
     */
    private void initHelper(Context context) {

        String base64EncodedPublicKey = getPublicKey();

        // The third argument tells the helper whether a developer payload is set.
        helper = new BillingHelper(context, base64EncodedPublicKey, this.developerPayload != null);

        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        helper.startSetup(new BillingHelper.OnSetupFinishedListener() {
            public void onSetupFinished(BillingResult result) {
                // A failed setup is only logged, which leaves setupDone false so purchases and
                // queries keep failing.
                if (!result.isSuccess()) {
                    Logger.info("Problem setting up In-app Billing: " + result);
                }
                else {
                    setupDone = true;
                }
            }
        }, GoogleBillingProvider.this);
    }

    /**
     * Protected so a subclass can return its own key for the helper.
     */
    protected String getPublicKey() {

        return  "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    }

    /**
     * Continues the purchase of an item. If the product type is consumable, the item is consumed.
     */
    @Override
	public void purchaseItem(String purchaseData, String dataSignature, final PairCallback localCallback) {

        try {
            Purchase purchase = new Purchase("inapp", purchaseData, dataSignature);
            
            // No launch has set a type yet, as with pending purchases resubmitted before any
            // launchPurchase, so they are treated as consumable.
            if (this.productType == null) {
            	this.productType = ProductType.Consumable; 
            }
            
            if (productType == ProductType.Consumable) {
                // this is an ASYNCHRONOUS call
                helper.consumeAsync(purchase, new BillingHelper.OnConsumeFinishedListener() {
                    @Override
					public void onConsumeFinished(Purchase purchase, BillingResult result) {

                        boolean ok = result.isSuccess();
                        if (ok) {
                        	 Logger.info("** BILLING ** => item consumption successful");
                        }
                        else {
                        	 Logger.info("** BILLING ** => ERROR> item consumption FAILED");
                             // A failed consume is reported as a failed purchase with code 65535;
                             // a successful one is only logged.
                             callback.onPurchaseFailed(productId, 65535, "consumable item error");
                        }
                    }
                });
            }
        } catch (JSONException e1) {
            // A parse failure skips consumption but does not stop the listener call below.
            e1.printStackTrace();
        }
        
        if (listener != null) {
            // The listener gets the launched productId, not the SKU inside the purchase data.
            listener.onRequest(productId, purchaseData, dataSignature, localCallback);
        }

    }

    /**
     * Returns the id to start the flow with, or null when a purchase is already running; cookie is
     * the Context used for the warning dialog.
     */
    protected String beginPurchase(Context cookie, String sku) {

        boolean inProgress = isInProgress();
        if (inProgress) {
            try {
                DialogHelper.showMessage(cookie, R.string.shell_another_purchase_in_progess, DialogHelper.MessageType.WARNING, R.string.ok, -1,
                        null, null);
            } catch (Exception e) {
                // If the warning dialog cannot be shown, the error is logged and the call still
                // returns null.
                Logger.error("Failed to initiate new purchase");
                Logger.error(e.getMessage());
            }
            sku = null;
        }
        else {
            // Marks the purchase as running before the flow starts, so a second launch before
            // onPair clears the flag is refused.
            setInProgress(true);
            // A set developer payload replaces the SKU as the id given to the purchase flow.
            if (developerPayload != null) {
                sku = developerPayload;
            }
        }
        return sku;
    }

    @Override
	public HashMap<String, Pair2> queryProductDetails(String[] skusList) {
        HashMap<String, Pair2> inventory = null;
        // Returns null before setup has finished or when the query throws. Otherwise the map holds
        // only SKUs with details, as Pair2(title, price, currency code).
        if (isSetupDone()) {
            try {
                List<String> skus = Arrays.asList(skusList);
                Inventory result = helper.queryInventory(true,skus);

                inventory = new HashMap<String, Pair2>();
                for (String sku : skus) {

                    // Example: querying a and b when only a has details yields a map holding just
                    // a.
                    if ( result.hasDetails(sku) ) {
                        SkuDetails answer = result.getSkuDetails(sku);
                        String text = answer.getTitle();
                        String price = answer.getPrice();
                        inventory.put(sku, new Pair2(text, price, answer.getPriceCurrencyCode()));
                    }
                }

            } catch (BillingException e) {
                e.printStackTrace();
                return null;

            } catch (IllegalStateException e) {
                e.printStackTrace();
                return null;
            }
        }
        return inventory;
    }

    @Override
    public List<HashMap<String, String>> getPendingPurchases() {

        // Failures return this empty list instead of throwing, so callers see no pending
        // purchases.
        List<HashMap<String, String>> balance = new ArrayList<HashMap<String, String>>();

        Inventory purchases;
        try {
            purchases = helper.queryInventory(false, null);
        } catch (BillingException e1) {
            e1.printStackTrace();
            return balance;
        } catch (IllegalStateException e2) {
        	// An IllegalStateException is logged with a hint about Google Play services and also
        	// yields the empty list.
        	Logger.info("==========================================================================");
        	Logger.info("DID YOU INSTALL GOOGLE PLAY SERVICES?");
        	Logger.info("==========================================================================");
            e2.printStackTrace();
            return balance;
        }

        // One map per purchase, using the keys BillingManager.continuePendingPurchase reads.
        for (Purchase purchase : purchases.getAllPurchases()) {

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("sku", purchase.getSku());
            data.put("receipt", purchase.getReceipt());
            data.put("receipt_verification", purchase.getSignature());
            data.put("json", purchase.getOriginalJson());

            balance.add(data);
        }

        return balance;
    }

    @Override
	public void initialize(Activity activity) {

        // Only the first call creates the helper; later calls leave it and its setup state alone.
        if (helper == null) {
            initHelper(activity);
        }
    }

    @Override
	public void onPair(Object device, Object data) {

        // Receives the purchase-flow result and is also reached from the callback BillingManager
        // passes for resubmitted purchases; the second argument is a Purchase that may be null.
        BillingResult code = (BillingResult) device;
        Purchase item = (Purchase) data;

        // Defaults to the launched SKU; on failure the purchase's own SKU replaces it when
        // present.
        String productId = this.productId;
        //stop load circle
        this.setInProgress(false);

        //on failure
        if (code.isFailure()) {

            if (callback != null) {

            	if (item != null && item.getSku() != null) {
            		productId = item.getSku();
            	}

                String message="";
                if (code != null && code.getMessage() != null) {
                		message = code.getMessage();
                }

                // Response -1005 is reported as a cancel; any other failure goes to
                // onPurchaseFailed with code 65535 and the result's message, or an empty string if
                // it has none.
                if (code.getResponse() == -1005) {
                    callback.onPurchaseCancelled(productId); // this has no message and it will be handled as cancel
                }
                else {
                    callback.onPurchaseFailed(productId, 65535, message);
                }
            }
        }
        else {
            // Success reports this.productId with no data and zeros for code and status.
            callback.onPurchaseSucceeded(productId, null, 0, 0);
        }
    }

    @Override
	public boolean launchPurchase(Activity owner, String sku, ProductType type) {
        boolean ok = false;
        // Returns false before setup has succeeded or when beginPurchase refuses; productType and
        // productId are recorded before that check.
        if (isSetupDone()) {
            this.productType = type;
            this.productId = sku;
            String purchaseId = beginPurchase(owner, sku);
            if (purchaseId != null) {
                // This provider is the flow's listener, so the outcome arrives at onPair.
                helper.launchPurchaseFlow(owner, purchaseId, 10000, this);
                ok = true;
            }
        }

        return ok;
    }

    @Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the helper handle results of the purchase flow; returns false when no helper
        // exists.
        if (helper != null) {
            return helper.handleActivityResult(requestCode, resultCode, data);
        }
        else {
            return false;
        }
    }

    @Override
	public void dispose() {
        if (helper != null) {
            helper.dispose();
        }
        // Clearing the helper lets onResume or initialize build a fresh one later.
        helper = null;
    }

    @Override
	public void onPause(Activity owner) {
    }

    @Override
	public void onResume(Activity activity) {

        // Create the billing helper if it does not exist yet
        if ( helper == null ) {
            // Recreates the helper after dispose, or when initialize was never called.
            initHelper(activity);
        }
    }

    //returns whether the billing setup has finished successfully
    public boolean isSetupDone() {
        return setupDone;
    }

}
