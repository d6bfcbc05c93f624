/*
 * Binds the Play Store billing service and makes API version 3 calls for "inapp" products: setup,
 * a purchase flow, inventory queries and consumption. startSetup must finish binding before any
 * other call, because requireService throws until onServiceConnected stores the service. A
 * purchase takes two steps: launchPurchaseFlow records the request code and listener, and the
 * activity's result must then be passed to handleActivityResult, which clears the listener and
 * routes the outcome. Errors come back as BillingResult codes, with store codes as received and
 * negative codes made up here; dispose unbinds and drops the service and any pending listener.
 */
package com.rennonex.purchase.google.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.rennonex.k.facebook.callbacks.PairCallback;
import com.rennonex.purchase.google.billing.PendingPurchaseHandler;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play Store's in-app billing service (API 3) for "inapp" products. Signatures are
 * not checked here: the receipt goes to the server, which verifies it.
 */
public class BillingHelper {
    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    private final Context context;
    private final boolean payloadAsSku;
    /**
     * Set on connection and cleared on disconnect or dispose; while it is null, requireService
     * throws.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    private PendingPurchaseHandler purchaseHandler;
    /**
     * Listener of the one purchase in flight; handleActivityResult takes it and sets the field to
     * null, so each result is reported once.
     */
    private PairCallback purchaseListener;
    /**
     * Request code of the latest launchPurchaseFlow; a later launch overwrites it and the
     * listener.
     */
    private int requestCode;

    /**
     * @param payloadAsSku the id given to launchPurchaseFlow is also sent as developer payload
     */
    public BillingHelper(Context context, String publicKey, boolean payloadAsSku) {
        this.context = context.getApplicationContext();
        this.payloadAsSku = payloadAsSku;
    }

    /**
     * A bundle without RESPONSE_CODE counts as 0, success; the value is read as any Number, so
     * both Integer and Long work.
     */
    private static int responseOf(Bundle b) {
        Object o = b.get("RESPONSE_CODE");
        return o == null ? 0 : ((Number) o).intValue();
    }

    private static int responseOf(Intent data) {
        Object o = data.getExtras() == null ? null : data.getExtras().get("RESPONSE_CODE");
        return o == null ? 0 : ((Number) o).intValue();
    }

    /**
     * Binds the store's billing service. Completed purchases are handed to purchaseHandler.
     */
    public void startSetup(final OnSetupFinishedListener listener, PendingPurchaseHandler purchaseHandler) {
        this.purchaseHandler = purchaseHandler;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                int response;
                try {
                    // Asks for version 3 support for in-app products; a RemoteException is
                    // reported as -1001.
                    response = service.isBillingSupported(3, context.getPackageName(), "inapp");
                } catch (RemoteException e) {
                    response = -1001;
                }
                // A nonzero code is reported as unsupported, yet the service stays stored, so
                // later calls do not throw from requireService.
                listener.onSetupFinished(new BillingResult(response,
                        response == 0 ? "Setup successful." : "Billing v3 not supported."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limiting the intent to the store's package keeps another app from answering the bind
        // action.
        intent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            // treated as unavailable
        }
        // After a failed or refused bind, onServiceConnected never runs, so the listener gets code
        // 3 here instead, and the connection is dropped so that dispose does not unbind it.
        if (!bound) {
            connection = null;
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    private IInAppBillingService requireService() {
        if (service == null) {
            throw new IllegalStateException("Billing helper is not set up.");
        }
        return service;
    }

    /**
     * The result arrives through handleActivityResult: a completed purchase goes to the pending
     * purchase handler, anything else to listener.onPair(BillingResult, null).
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PairCallback listener) {
        // Stored before the call so handleActivityResult can match the result; on an early error
        // the listener is told directly but stays stored.
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        try {
            Bundle buy = requireService().getBuyIntent(3, context.getPackageName(), sku, "inapp", payloadAsSku ? sku : "");
            int response = responseOf(buy);
            if (response != 0) {
                listener.onPair(new BillingResult(response, "Unable to buy item"), null);
                return;
            }
            // The store's purchase screen starts from this pending intent and returns to the
            // activity with requestCode.
            PendingIntent intent = buy.getParcelable("BUY_INTENT");
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            listener.onPair(new BillingResult(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            listener.onPair(new BillingResult(-1001, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Returns false for results this helper did not ask for.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A request code from another flow, or a second result for the same flow after the
        // listener was cleared, is left to the caller.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PairCallback listener = purchaseListener;
        purchaseListener = null;
        if (data == null) {
            listener.onPair(new BillingResult(-1002, "Null data in IAB result"), null);
        } else if (resultCode == Activity.RESULT_OK && responseOf(data) == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (purchaseData == null || signature == null) {
                listener.onPair(new BillingResult(-1008, "IAB returned null purchaseData or dataSignature"), null);
            } else {
                // The listener is handed on, so the handler reports the confirmed purchase, or its
                // failure, itself.
                purchaseHandler.purchaseItem(purchaseData, signature, listener);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPair(new BillingResult(-1005, "User canceled."), null);
        } else {
            listener.onPair(new BillingResult(-1006, "Problem purchasing item."), null);
        }
        return true;
    }

    /**
     * Blocks; call off the main thread. With querySkuDetails, the details of moreSkus are read too.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws BillingException {
        IInAppBillingService s = requireService();
        Inventory inventory = new Inventory();
        try {
            String continuation = null;
            // Owned purchases arrive in pages; the loop repeats with each non-empty continuation
            // token and stops on null or empty.
            do {
                Bundle owned = s.getPurchases(3, context.getPackageName(), "inapp", continuation);
                int response = responseOf(owned);
                if (response != 0) {
                    throw new BillingException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The data and signature lists are read pairwise by index.
                for (int i = 0; i < data.size(); i++) {
                    inventory.addPurchase(new Purchase("inapp", data.get(i), signatures.get(i)));
                }
                continuation = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (continuation != null && continuation.length() > 0);

            // Details are fetched only when requested and for a non-empty list; owned items alone
            // never trigger a details query.
            if (querySkuDetails && moreSkus != null && !moreSkus.isEmpty()) {
                Bundle query = new Bundle();
                query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
                Bundle details = s.getSkuDetails(3, context.getPackageName(), "inapp", query);
                int response = responseOf(details);
                if (response != 0) {
                    throw new BillingException(response, "Error refreshing inventory (querying prices of items).");
                }
                for (String json : details.getStringArrayList("DETAILS_LIST")) {
                    inventory.addSkuDetails(new SkuDetails(json));
                }
            }
        } catch (RemoteException e) {
            // Remote and JSON failures become BillingException codes -1001 and -1002, which
            // callers read through getResult.
            throw new BillingException(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new BillingException(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        return inventory;
    }

    /**
     * Consumes on a worker thread and reports on the main thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // Checked on the calling thread, so an unset helper throws before the worker starts.
        final IInAppBillingService s = requireService();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int response;
                try {
                    // A purchase without a receipt gets -1007 and never reaches the service.
                    response = purchase.getReceipt() == null ? -1007
                            : s.consumePurchase(3, context.getPackageName(), purchase.getReceipt());
                } catch (RemoteException e) {
                    response = -1001;
                }
                final BillingResult result = new BillingResult(response,
                        response == 0 ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
                // The listener runs on the main looper whatever the outcome.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, result);
                    }
                });
            }
        }, "consume").start();
    }

    public void dispose() {
        // Unbinds only when startSetup bound successfully; the connection is then nulled, so a
        // second dispose leaves the binding alone.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
        // After dispose, handleActivityResult ignores any purchase result that arrives.
        purchaseListener = null;
    }
}
