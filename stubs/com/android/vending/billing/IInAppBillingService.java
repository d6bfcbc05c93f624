package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's in-app billing service (API 3). asInterface answers as a store
 * where nothing has been bought and nothing can be: no purchases, no products, buying unavailable.
 */
public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    class Stub {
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
                    b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                    b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                    return b;
                }

                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return 8;
                }
            };
        }
    }
}
