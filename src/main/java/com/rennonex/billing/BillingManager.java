/*
 * Connects the app's billing commands to a Google Play billing provider. The constructor creates
 * the provider with this object as its purchase-outcome callback. send starts a consumable
 * purchase, sendAll fetches product details on a background thread and delivers them on the UI
 * thread, and isConnected resubmits pending purchases. Outcomes return through
 * onPurchaseSucceeded, onPurchaseFailed and onPurchaseCancelled, which end the socket bracket and
 * report to errorCallback. attachActivity or onResume must set the activity before purchases or
 * product queries, and dispose drops the provider so later calls skip provider work.
 */
package com.rennonex.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennonex.billing.google.GoogleBillingProvider;
import com.rennonex.k.facebook.callbacks.AbstractCommand;
import com.rennonex.k.facebook.callbacks.BridgeMarker;
import com.rennonex.k.facebook.callbacks.MapCallback;
import com.rennonex.k.facebook.callbacks.Pair2;
import com.rennonex.k.facebook.callbacks.PairCallback;
import com.rennonex.k.facebook.callbacks.RequestCallback;
import com.rennonex.k.facebook.callbacks.ResultCallback;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestListener;
import com.rennonex.purchase.PurchaseCompleteCallback;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * This class implements the IAP component.
 */

public class BillingManager extends AbstractCommand implements PurchaseCompleteCallback {

    /**
     * Created in the constructor and cleared by dispose; after that, the null checks below turn
     * provider calls into no-ops or reported failures.
     */
    private BillingProvider provider;

    /**
     * Set by attachActivity and onResume; used as the purchase host and to post product results to
     * the UI thread.
     */
    private Activity activity;

    /**
     * Hold the executor and task from the latest sendAll call; each call replaces both.
     */
    private Future<?> pendingTask;
    private ScheduledExecutorService executor;

    public BillingManager(Context context, RequestCallback resultCallback, BridgeMarker errorCallback, ResultCallback socket, RequestListener notifier)
    {
        super(resultCallback, errorCallback, socket, notifier);

        // Passing this makes the provider report purchase outcomes to the onPurchase methods
        // below.
        provider = new GoogleBillingProvider(this);

        // sender is inherited; GoogleBillingProvider.purchaseItem calls its onRequest with the
        // purchase data and signature.
        provider.setListener(sender);
    }
    
    // MARK - Product query
    
    private boolean queryInventoryAsync(final String[] skus, final MapCallback callback) {
        boolean ok = false;
        if(provider != null) {
            // Runs on the sendAll executor thread; the map may be null and is still handed to the
            // callback.
            final HashMap<String, Pair2> inventory =  provider.queryProductDetails(skus);
            // Posting to the UI thread needs activity set beforehand by attachActivity or
            // onResume.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onMap(inventory, new ErrorState());
                }
            });
            ok = true;
        }
        else {
            // Without a provider the callback runs directly on the executor thread with a null
            // map.
            callback.onMap(null, new ErrorState());
        }
        return ok;
    }
    
    // ----- Activity core ---------------------------------------------------
    public void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (provider != null)
            provider.handleActivityResult(requestCode, resultCode, data);
    }    

	public void attachActivity(Activity activity) {
        this.activity = activity;
        
        if(provider != null) {
            provider.initialize(activity);
        }
    }

    @Override
    public void onResponse(ParsedResponse result, ErrorState e) {
        Logger.info("onNetworkResponseReceived");
    }
    
    // MARK - Send one product item purchase request
    @Override
	public void send(String id) {
        
        boolean ok = false;
        // socket.onStart and onEnd bracket the launch; onEnd runs here whether or not the flow
        // started, and the purchase callbacks also call it when an outcome arrives.
        socket.onStart();
        
        if (provider != null){
	         // Always requested as consumable, so purchaseItem consumes the item once it is
	         // bought.
	         ok = provider.launchPurchase(activity, id, BillingProvider.ProductType.Consumable);
	    }
        // False when there is no provider, setup has not finished, or another purchase is running;
        // the SKU is then reported through errorCallback.onFailure.
        if (!ok) {
            errorCallback.onFailure(id);
        }
        socket.onEnd();
    }

    /*
     * Queries the product details of the given SKUs in the background
     */
    @Override
    public void sendAll(final String[] skusList, final MapCallback callback) {
        // With a null callback nothing is queried.
        if(callback != null) {

            // A fresh single-thread executor per call keeps the inventory query off the caller's
            // thread.
            executor = Executors.newSingleThreadScheduledExecutor();
            pendingTask = executor.submit(new Runnable() {
                @Override
                public void run() {
                    queryInventoryAsync(skusList, callback);
                }
            });
        }
    }

    /**
     * Continues the purchases whose receipts were sent before but not yet confirmed by the server.
     */
    @Override
    public boolean isConnected() 
    {
        Logger.info("continuePendingPurchase");

        boolean result = false;
        // Returns false without touching the provider when resultCallback is null.
        if (resultCallback != null) {
        	result = continuePendingPurchase();
        }
        return result;
    }
    
    private boolean continuePendingPurchase() 
    {
        boolean result = false;
 
        // Each map carries sku, receipt, receipt_verification and json; an empty list, which also
        // comes back after a failed query, yields false.
        List<HashMap<String, String>> purchases = provider.getPendingPurchases();
        result = (purchases.size() > 0);

        if (result) {

            // Only json and signature are passed on; purchaseItem consumes the purchase and
            // forwards it to the listener, and the inner callback hands results to the provider's
            // onPair. The cast holds because the constructor always creates a
            // GoogleBillingProvider.
            for (HashMap<String, String> purchase : purchases) {

                String sku = purchase.get("sku");
                String receiptData = purchase.get("receipt");
                String signature = purchase.get("receipt_verification");
                String jsonData = purchase.get("json");

                ((GoogleBillingProvider) provider).purchaseItem(jsonData, signature, new PairCallback() {
                    @Override
                    public void onPair(Object device, Object data) {
                        ((GoogleBillingProvider) provider).onPair(device, data);
                    }
                });
            }
        }

        return result;
    }
    
    public void onPause()
    {
        if (provider != null)
            provider.onPause(activity);
    }

    public void onResume(Activity activity) {

        this.activity = activity;

        // Resume the billing provider
        if ( provider != null ) {
            provider.onResume(activity);
        }
    }

    /**
     * A cancel goes to errorCallback.onFailure, the same call a failed launch uses, without an
     * error state.
     */
    @Override
    public void onPurchaseCancelled(String sku) {
        socket.onEnd();
        errorCallback.onFailure(sku);
    }

    public void dispose() {

        if (provider != null) {
            // The provider releases its helper before the reference is dropped.
            provider.dispose();
            provider = null;
        }
    }

    @Override
    public void onPurchaseFailed(String sku, int code, String status)
    {
        socket.onEnd();
        // GoogleBillingProvider passes 65535 as the code on failures; code and status travel
        // together in the ErrorState.
        errorCallback.onResult(sku, new ErrorState(code, status));
    }

    @Override
    public void onPurchaseSucceeded(String sku, Object data, int code, int status)
    {
        socket.onEnd();
        // data, code and status are ignored; only the SKU reaches errorCallback.onSuccess.
        errorCallback.onSuccess(sku);
    }
}
