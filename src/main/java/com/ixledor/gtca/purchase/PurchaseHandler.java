/*
 * Reacts to the result of a purchase reported through the result callback. On success it clears
 * the stored receipt, moves the state machine to state 41, dispatches two tracking events, asks
 * the server API to refresh and broadcasts PURCHASES_VERIFIED. Both failure callbacks broadcast
 * PURCHASES_VERIFICATION_FAILED and show a translated error dialog, and its OK action broadcasts
 * purchaseErrorClosed.
 */
package com.ixledor.gtca.purchase;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core2.ErrorState;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.k.facebook.callbacks.BridgeMarker;
import com.rennonex.k.facebook.callbacks.ResultCallback;

public class PurchaseHandler implements BridgeMarker, ResultCallback {

    private BaseGameActivity app;

    public PurchaseHandler(BaseGameActivity game) {
        app = game;
    }

    @Override
    public void onSuccess(String purchaseId) {
        // The receipt is cleared before the state change and the events, so hasPendingPurchase
        // already returns false when they run.
        clearPendingPurchase();

        StateMachine machine = GtcApp.getInstance().getStateManager();

        // opens state 41 after the purchase, replacing state 2 when that one is current
        if (machine.getCurrent().getId() == 2) {
            machine.change(41, null);
        } else {
            machine.push(41, null);
        }

        app.getEventDispatcher().dispatch("firstmobiledeposit", true);
        app.getEventDispatcher().dispatch("purchase", false);
        app.getServerApi().refresh();
        machine.dispatchEvent(AppCommand.getCached(UniqueIds.PURCHASES_VERIFIED));
    }

    public boolean hasPendingPurchase() {
        return ModelRegistry.getPurchase().getPurchaseReceipt() != null;
    }

    public void clearPendingPurchase() {
        ModelRegistry.getPurchase().setPurchaseReceipt((String) null);
    }

    @Override
    public void onFailure( String value) {
        // onFailure passes no ErrorState, and onResult reads neither of its arguments, so both
        // failure callbacks show the same dialog.
        onResult(value,null);
    }

    @Override
    public void onResult(String purchaseId, ErrorState error) {
        TextProvider provider = GtcApp.getInstance().getContext().getStrings();
        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(UniqueIds.PURCHASES_VERIFICATION_FAILED));

        // Runs when the dialog's OK action fires, telling the state manager that the error dialog
        // was dismissed.
        Runnable okRunnable = new Runnable() {
            @Override
            public void run() {
                GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(UniqueIds.purchaseErrorClosed));
            }
        };

        GtcApp.getInstance().getContext().showErrorDialog(
                provider.translateKey("gtca_error_title"),
                provider.translateKey("gtca_purchase_error_message"),
                null,
                okRunnable);
    }
}
