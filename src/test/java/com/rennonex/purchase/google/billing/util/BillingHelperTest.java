package com.rennonex.purchase.google.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.rennonex.k.facebook.callbacks.PairCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In-app billing through BillingHelper against the store stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    final List<Object> answers = new ArrayList<Object>();
    final List<String> sentToServer = new ArrayList<String>();
    final PairCallback caller = (result, socket) -> answers.add(result);
    Activity activity;
    BillingHelper billing;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        billing = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY", true);
        billing.startSetup(result -> answers.add(result), (data, signature, callback) -> sentToServer.add(data + "|" + signature));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((BillingResult) answers.remove(0)).isSuccess());
    }

    @Test
    public void nothingIsOwnedOrBoughtUntilATestOwnsAPurchase() throws Exception {
        Inventory inventory = billing.queryInventory(true, Arrays.asList("coins_1"));
        assertTrue(inventory.getAllPurchases().isEmpty());
        assertFalse(inventory.hasDetails("coins_1"));
        billing.launchPurchaseFlow(activity, "coins_1", 7, caller);
        assertEquals(3, ((BillingResult) answers.get(0)).getResponse());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        IInAppBillingService.Stub.addOwnedPurchase("{\"productId\":\"coins_1\",\"purchaseToken\":\"tok-1\"}", "sig-1");
        Purchase owned = billing.queryInventory(false, null).getAllPurchases().get(0);
        assertEquals("coins_1", owned.getSku());
        assertEquals("tok-1", owned.getReceipt());

        BillingResult[] consumed = new BillingResult[1];
        billing.consumeAsync(owned, (purchase, result) -> consumed[0] = result);
        for (int i = 0; i < 500 && consumed[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(consumed[0].isSuccess());
        assertTrue(billing.queryInventory(false, null).getAllPurchases().isEmpty());
    }

    @Test
    public void aCompletedPurchaseGoesToTheServerAndOtherResultsBackToTheCaller() {
        billing.launchPurchaseFlow(activity, "coins_1", 7, caller);
        answers.clear();
        assertFalse(billing.handleActivityResult(8, Activity.RESULT_OK, new Intent()));
        Intent bought = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins_1\"}").putExtra("INAPP_DATA_SIGNATURE", "sig");
        assertTrue(billing.handleActivityResult(7, Activity.RESULT_OK, bought));
        assertEquals(Arrays.asList("{\"productId\":\"coins_1\"}|sig"), sentToServer);
        assertFalse(billing.handleActivityResult(7, Activity.RESULT_OK, bought));

        billing.launchPurchaseFlow(activity, "coins_1", 7, caller);
        billing.handleActivityResult(7, Activity.RESULT_CANCELED, new Intent());
        billing.launchPurchaseFlow(activity, "coins_1", 7, caller);
        billing.handleActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{}"));
        assertEquals(Arrays.asList(3, -1005, 3, -1008),
                Arrays.asList(code(0), code(1), code(2), code(3)));
        assertEquals(1, sentToServer.size());
    }

    int code(int i) {
        return ((BillingResult) answers.get(i)).getResponse();
    }
}
