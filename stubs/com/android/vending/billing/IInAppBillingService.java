/*
 * Imitates the in-app billing interface with a Stub whose asInterface returns fixed answers backed
 * by two parallel static lists.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's in-app billing service (API 3). asInterface answers as a store
 * where nothing has been bought and nothing can be: no purchases, no products, buying unavailable.
 * Only a test's own call to Stub.addOwnedPurchase makes a purchase owned.
 */
public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    class Stub {
        private static final ArrayList<String> ownedData = new ArrayList<String>();
        private static final ArrayList<String> ownedSignatures = new ArrayList<String>();

        public static void addOwnedPurchase(String purchaseData, String signature) {
            ownedData.add(purchaseData);
            ownedSignatures.add(signature);
        }

        /**
         * The binder is ignored here, unlike the real Stub, which wraps it in a proxy to the Play
         * Store service.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new IInAppBillingService() {
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return 0;
                }

                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", 0);
                    b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                    return b;
                }

                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", 3);
                    return b;
                }

                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle b = new Bundle();
                    b.putInt("RESPONSE_CODE", 0);
                    b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
                    b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
                    return b;
                }

                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    for (int i = 0; i < ownedData.size(); i++) {
                        if (purchaseToken != null && ownedData.get(i).contains(purchaseToken)) {
                            ownedData.remove(i);
                            ownedSignatures.remove(i);
                            return 0;
                        }
                    }
                    return 8;
                }
            };
        }
    }
}
